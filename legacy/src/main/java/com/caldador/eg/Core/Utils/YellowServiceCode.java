/*
 * Pairs each constant with a short code string given in its declaration, which getServiceCode
 * returns; the field is set only by the constructor, so each code stays fixed.
 */
package com.caldador.eg.Core.Utils;

public enum YellowServiceCode {

    CAT_SPONSOR("MCS"),

    FEATURED_COMPANY("MFC"),

    PP_SRP("MSRPP"),
    PP_CAT("MSCPP"),

    DISPLAY_AD_SRP("MSRA"),
    DISPLAY_AD_CAT("MSCA"),

    TAKEOVER_AD("MPBB"),
    ALSO_RECOMMENDED_AD("MAR");


    private String mServiceCode;

    YellowServiceCode(String serviceCode) {
        mServiceCode = serviceCode;
    }

    public String getServiceCode() {
        return mServiceCode;
    }
}
