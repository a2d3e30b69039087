/*
 * Holds an id and a name that Gson reads from the "id" and "name" keys, and sends them between
 * Android components as a Parcel. Subclasses reuse both the fields and the parcel layout.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * A named part of an address (City and District have the same shape).
 */
public class Area extends AbstractEntity implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    public Area() {
    }

    /**
     * Reads in the order writeToParcel writes, id first and then name. Changing the order on one
     * side only would swap the fields.
     */
    protected Area(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
    }

    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
