/*
 * Parcelable holder for the array of Uber cost estimates that Gson reads from the "prices" key.
 * The array goes through the parcel as a typed array, and UberCostEstimate.CREATOR rebuilds each
 * element, so a null array comes back as null.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 *         Holds list of Uber {@link UberCostEstimate} objects and its data
 */
public class UberCostEstimateContainer extends AbstractEntity implements Parcelable {

    @SerializedName("prices")
    private UberCostEstimate[] mCosts;

    public UberCostEstimateContainer(){
        super();
    }

    protected UberCostEstimateContainer(Parcel in) {
        mCosts = in.createTypedArray(UberCostEstimate.CREATOR);
    }

    public static final Creator<UberCostEstimateContainer> CREATOR = new Creator<UberCostEstimateContainer>() {
        @Override
        public UberCostEstimateContainer createFromParcel(Parcel in) {
            return new UberCostEstimateContainer(in);
        }

        @Override
        public UberCostEstimateContainer[] newArray(int size) {
            return new UberCostEstimateContainer[size];
        }
    };

    public UberCostEstimate[] getCosts() {
        // Can return null when the response had no prices entry or the container was never filled,
        // so callers must check before iterating.
        return mCosts;
    }

    public void setCosts(UberCostEstimate[] costs) {
        this.mCosts = costs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mCosts, flags);
    }
}
