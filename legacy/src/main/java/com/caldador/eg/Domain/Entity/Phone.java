/*
 * Holds one company phone entry: an area part and the number as text, plus a kind drawn from
 * PhoneType.
 */
package com.caldador.eg.Domain.Entity;

import com.caldador.eg.Domain.Entity.Abstracts.Entity;

import java.io.Serializable;

public class Phone extends Entity implements Serializable {

    private String mArea;
    private String mNumber;
    private PhoneType mType;

    public void setArea(String area) {
        mArea = area;
    }

    public String getArea() {
        return mArea;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setPhoneType(PhoneType type) {
        mType = type;
    }

    public PhoneType getPhoneType() {
        return mType;
    }

    /**
     * Serialized enums are stored by constant name, so renaming a constant breaks reading phones
     * that were saved earlier.
     */
    public enum PhoneType {
        TEL, SHORT_NUMBER, MOBILE, OTHER
    }
}
