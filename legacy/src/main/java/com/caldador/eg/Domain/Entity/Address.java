/*
 * Holds a company's address as free-text parts: either only a short one-line form, or that form
 * plus city, area, street and landmark.
 */
package com.caldador.eg.Domain.Entity;

import com.caldador.eg.Domain.Entity.Abstracts.Entity;

import java.io.Serializable;

public class Address extends Entity implements  Serializable {

    private String mShortAddress;
    private String mArea;
    private String mCity;
    private String mStreet;
    private String mLandMark;

    /**
     * Leaves city, area, street and landmark null, so code that reads a short-only address must
     * handle null parts.
     */
    public Address(String shortAddress) {
        setShortAddress(shortAddress);
    }

    /**
     * All five parameters are Strings and shortAddress comes last, unlike the field order, so an
     * argument passed in the wrong slot still compiles.
     */
    public Address(String city, String area, String street, String landMark, String shortAddress) {
        setShortAddress(shortAddress);
        setCity(city);
        setStreet(street);
        setArea(area);
        setLandMark(landMark);
    }

    public String getShortAddress() {
        return mShortAddress;
    }

    public void setShortAddress(String mShortAddress) {
        this.mShortAddress = mShortAddress;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String mArea) {
        this.mArea = mArea;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public String getLandMark() {
        return mLandMark;
    }

    public void setLandMark(String mLandMark) {
        this.mLandMark = mLandMark;
    }
}
