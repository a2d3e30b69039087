/*
 * Wraps an array of UberTimeEstimate found under the JSON key "times" and parcels it as a typed
 * array. Each element is written and rebuilt through UberTimeEstimate's own writeToParcel and
 * CREATOR, so the element order is preserved.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * Container of Uber time estimates
 */
public class UberTimeEstimatesContainer extends AbstractEntity implements Parcelable
{
    /** Parcel */
    public static final Creator<UberTimeEstimatesContainer> CREATOR = new Creator<UberTimeEstimatesContainer>()
    {
        @Override
        public UberTimeEstimatesContainer createFromParcel(Parcel in)
        {
            return new UberTimeEstimatesContainer(in);
        }

        @Override
        public UberTimeEstimatesContainer[] newArray(int size)
        {
            return new UberTimeEstimatesContainer[size];
        }
    };

    /** Time estimates for different Products */
    @SerializedName("times")
    private UberTimeEstimate[]  mTimes;

    /**
     * Default constructor
     */
    public UberTimeEstimatesContainer()
    {

    }

    /**
     * Protected constructor required for CREATOR object.
     * @param in
     */
    protected UberTimeEstimatesContainer(Parcel in)
    {
        // createTypedArray reads the length, then builds each element with
        // UberTimeEstimate.CREATOR; a null array written by writeTypedArray comes back as null.
        mTimes = in.createTypedArray(UberTimeEstimate.CREATOR);
    }

    public UberTimeEstimate[] getTimes()
    {
        // Returns the field itself, so a caller changing elements changes this container.
        return mTimes;
    }

    public void setTimes(UberTimeEstimate[] times)
    {
        mTimes = times;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flags are handed on to each element's writeToParcel.
        dest.writeTypedArray(mTimes, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
