/*
 * An Area kept as its own type with no extra fields. Its CREATOR rebuilds a City, not a plain
 * Area, from the parcel that Area writes.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class City extends Area {

    public City() {
    }

    protected City(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
