/*
 * Adds a "desc" field to BaseAdInfo's data, and DisplayAdInfo builds on it for display ads. In the
 * parcel the parent's fields come first and the description last.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad info with a description, as an also-recommended company carries it.
 */
public class RecommendedAdInfo extends BaseAdInfo {

    @SerializedName("desc")
    private String mDescription;

    public RecommendedAdInfo() {
    }

    /**
     * Reading the description after super(in) keeps writeToParcel's order. Subclasses in turn read
     * their own fields after this one.
     */
    protected RecommendedAdInfo(Parcel in) {
        super(in);
        mDescription = in.readString();
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mDescription);
    }

    public static final Parcelable.Creator<RecommendedAdInfo> CREATOR = new Parcelable.Creator<RecommendedAdInfo>() {
        @Override
        public RecommendedAdInfo createFromParcel(Parcel in) {
            return new RecommendedAdInfo(in);
        }

        @Override
        public RecommendedAdInfo[] newArray(int size) {
            return new RecommendedAdInfo[size];
        }
    };
}
