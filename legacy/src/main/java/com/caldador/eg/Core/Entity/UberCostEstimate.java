package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * Holds data related to a certain uber cost estimation .
 *
 */
public class UberCostEstimate extends AbstractEntity implements NetworkEntity, Parcelable {

    @SerializedName("product_id")
    private String mProductId; // Unique identifier representing a specific product for a given latitude &longitude (ex: UberX) (see related products endpoint to retrieve products id )

    @SerializedName("currency_code")
    private String mCurrencyCode;

    @SerializedName("display_name")
    private String mDisplayName; // Display name of product

    @SerializedName("estimate")
    private String mEstimate; // Formatted string of estimate in local currency of the start location. Estimate could be a range, a single number (flat rate) or "Metered" for TAXI.

    @SerializedName("low_estimate")
    private int mLowCostEstimate; // Lower bound of the estimated price

    @SerializedName("high_estimate")
    private int mHighEstimate; // Upper bound of the estimated price.

    /**
     * Defaults to 1, meaning no surge. Gson builds this class through its no-arg constructor, so
     * the default stays when the response leaves the field out.
     */
    @SerializedName("surge_multiplier")
    private float mSurgeMultiplier=1;

    @SerializedName("duration")
    private int mDuration; // Estimated time to complete trip in seconds

    @SerializedName("distance")
    private float mDistance; // Estimated distance of the trip

    @SerializedName("minimum")
    private float mMinimum; // estimated Minimum price

    /**
     * Parcel stores no field names, so this order must match writeToParcel one for one. Swapping
     * two values of the same type, such as the low and high estimates, would silently exchange
     * them.
     */
    protected UberCostEstimate(Parcel in) {
        mProductId = in.readString();
        mCurrencyCode = in.readString();
        mDisplayName = in.readString();
        mEstimate = in.readString();
        mLowCostEstimate = in.readInt();
        mHighEstimate = in.readInt();
        mSurgeMultiplier = in.readFloat();
        mDuration = in.readInt();
        mDistance = in.readFloat();
        mMinimum = in.readFloat();
    }

    public static final Creator<UberCostEstimate> CREATOR = new Creator<UberCostEstimate>() {
        @Override
        public UberCostEstimate createFromParcel(Parcel in) {
            return new UberCostEstimate(in);
        }

        @Override
        public UberCostEstimate[] newArray(int size) {
            return new UberCostEstimate[size];
        }
    };

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.mCurrencyCode = currencyCode;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getEstimate() {
        return mEstimate;
    }

    public void setEstimate(String estimate) {
        this.mEstimate = estimate;
    }

    /**
     * Holds the "low_estimate" value; UberRideContainer copies it into the Ride as the low cost
     * estimate.
     */
    public int getLowWEstimate() {
        return mLowCostEstimate;
    }

    public void setLowWEstimate(int lowWEstimate) {
        this.mLowCostEstimate = lowWEstimate;
    }

    public int getHighEstimate() {
        return mHighEstimate;
    }

    public void setHighEstimate(int highEstimate) {
        this.mHighEstimate = highEstimate;
    }

    public float getSurgeMultiplier() {
        return mSurgeMultiplier;
    }

    public void setSurgeMultiplier(float surgeMultiplier) {
        this.mSurgeMultiplier = surgeMultiplier;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        this.mDistance = distance;
    }

    public float getMinimum() {
        return mMinimum;
    }

    public void setMinimum(float minimum) {
        this.mMinimum = minimum;
    }

    public UberCostEstimate(){
        super();
    }

    /**
     * Writes in the same order the Parcel constructor reads. A new field must go at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mProductId);
        parcel.writeString(mCurrencyCode);
        parcel.writeString(mDisplayName);
        parcel.writeString(mEstimate);
        parcel.writeInt(mLowCostEstimate);
        parcel.writeInt(mHighEstimate);
        parcel.writeFloat(mSurgeMultiplier);
        parcel.writeInt(mDuration);
        parcel.writeFloat(mDistance);
        parcel.writeFloat(mMinimum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
