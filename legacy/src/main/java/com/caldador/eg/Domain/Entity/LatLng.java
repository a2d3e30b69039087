package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

/**
 * The location of a company saved by the old app version, with the coordinates as text.
 */
public class LatLng implements Serializable {

    private String mLatitude;
    private String mLongitude;

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }
}
