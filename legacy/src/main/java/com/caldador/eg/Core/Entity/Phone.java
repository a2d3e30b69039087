/*
 * A number and its label, filled by Gson from "displayPhone" and "label" and sent between
 * components as a Parcel of two strings.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * A phone number as shown, with an optional label (e.g. "Reservations").
 */
public class Phone extends AbstractEntity implements Parcelable {

    @SerializedName("displayPhone")
    private String mDisplayPhone;

    @SerializedName("label")
    private String mLabel;

    public Phone() {
    }

    /**
     * Reads the display phone and then the label, the order writeToParcel uses. Either may be
     * null, since Parcel's readString and writeString handle null.
     */
    protected Phone(Parcel in) {
        mDisplayPhone = in.readString();
        mLabel = in.readString();
    }

    public String getDisplayPhone() {
        return mDisplayPhone;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDisplayPhone);
        dest.writeString(mLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel in) {
            return new Phone(in);
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };
}
