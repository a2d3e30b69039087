/*
 * A pair of time strings taken from "startTime" and "endTime". They are kept as text and not
 * parsed here, and they travel in a Parcel as two strings.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * Opening and closing time of one day, each "HH:mm".
 */
public class WorkingTimeInterval extends AbstractEntity implements Parcelable {

    /**
     * No format check is made: whatever text the server sends is stored, and null stays null.
     */
    @SerializedName("startTime")
    private String mStartTime;

    @SerializedName("endTime")
    private String mEndTime;

    public WorkingTimeInterval() {
    }

    /**
     * Reads the start time first and the end time second, as writeToParcel writes them.
     */
    protected WorkingTimeInterval(Parcel in) {
        mStartTime = in.readString();
        mEndTime = in.readString();
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStartTime);
        dest.writeString(mEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkingTimeInterval> CREATOR = new Parcelable.Creator<WorkingTimeInterval>() {
        @Override
        public WorkingTimeInterval createFromParcel(Parcel in) {
            return new WorkingTimeInterval(in);
        }

        @Override
        public WorkingTimeInterval[] newArray(int size) {
            return new WorkingTimeInterval[size];
        }
    };
}
