/*
 * An Area subtype with no fields of its own. Its own CREATOR makes a parcel come back as a
 * District rather than as an Area.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class District extends Area {

    public District() {
    }

    protected District(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<District> CREATOR = new Parcelable.Creator<District>() {
        @Override
        public District createFromParcel(Parcel in) {
            return new District(in);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };
}
