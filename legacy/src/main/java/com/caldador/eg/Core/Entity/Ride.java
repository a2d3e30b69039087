/*
 * Describes one ride product: its id and name, the pickup time in minutes, and a price range with
 * a currency and surge multiplier. An instance is usually built from a time estimate and then
 * completed with addCareemCostEstimate. It is also sent through a Parcel, where the constructor
 * and writeToParcel must list the fields in the same order.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class Ride extends AbstractEntity implements NetworkEntity, Parcelable {
    private String mProductId;
    private String mProductName;
    /**
     * Whole minutes, truncated from seconds by the constructor that takes a time estimate.
     */
    private int mTimeEstimateInMinutes;
    private String mCurrencyCode;
    private double mHighCostEstimate;
    private double mLowCostEstimate;
    /**
     * Starts at 1 in the no-argument constructor, so a ride with no cost estimate carries a
     * neutral multiplier.
     */
    private double mSurgeMultiplier;

    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        @Override
        public Ride createFromParcel(Parcel in) {
            return new Ride(in);
        }

        @Override
        public Ride[] newArray(int size) {
            return new Ride[size];
        }
    };

    public Ride() {
        mSurgeMultiplier = 1;
    }

    public Ride(String productId, String productName) {
        // Chains to the no-argument constructor so the surge multiplier starts at 1.
        this();
        mProductId = productId;
        mProductName = productName;
    }

    /**
     * A null estimate leaves only the defaults: id and name null, time 0, surge 1.
     */
    public Ride(CareemTimeEstimate careemTimeEstimate) {
        this();
        if (careemTimeEstimate != null) {
            mProductId = String.valueOf(careemTimeEstimate.getProductId());
            mProductName = careemTimeEstimate.getProductName();
            // Seconds are divided by 60.0 and cast to int, which drops the fraction. For example,
            // 150 seconds gives 2.5 and is stored as 2 minutes.
            mTimeEstimateInMinutes = (int) (careemTimeEstimate.getEstimateInSecs() / 60.0);
        }
    }

    /**
     * Does not call this(), so the surge multiplier comes only from the Parcel. The read order
     * (id, minutes, name, currency, high, low, surge) must match writeToParcel, even though it
     * differs from the field declaration order.
     */
    protected Ride(Parcel in) {
        mProductId = in.readString();
        mTimeEstimateInMinutes = in.readInt();
        mProductName = in.readString();
        mCurrencyCode = in.readString();
        mHighCostEstimate = in.readDouble();
        mLowCostEstimate = in.readDouble();
        mSurgeMultiplier = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductId);
        dest.writeInt(mTimeEstimateInMinutes);
        dest.writeString(mProductName);
        dest.writeString(mCurrencyCode);
        dest.writeDouble(mHighCostEstimate);
        dest.writeDouble(mLowCostEstimate);
        dest.writeDouble(mSurgeMultiplier);

    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Overwrites all four cost fields at once, including the surge multiplier, with whatever the
     * estimate holds. A null argument leaves the ride unchanged, keeping surge at 1 for a new
     * ride.
     */
    public void addCareemCostEstimate(CareemCostEstimate careemCostEstimate) {
        if (careemCostEstimate != null) {
            mHighCostEstimate = careemCostEstimate.getHighEstimate();
            mLowCostEstimate = careemCostEstimate.getLowEstimate();
            mCurrencyCode = careemCostEstimate.getCurrencyCode();
            mSurgeMultiplier = careemCostEstimate.getSurgeMultiplier();
        }
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public void setTimeEstimateInMinutes(int timeEstimateInMinutes) {
        this.mTimeEstimateInMinutes = timeEstimateInMinutes;
    }

    public void setproductName(String productName) {
        this.mProductName = productName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.mCurrencyCode = currencyCode;
    }

    public void setHighCostEstimate(double highEstimate) {
        this.mHighCostEstimate = highEstimate;
    }

    public void setLowCostEstimate(double lowEstimate) {
        this.mLowCostEstimate = lowEstimate;
    }

    public void setSurgeMultiplier(double surgeMultiplier) {
        this.mSurgeMultiplier = surgeMultiplier;
    }

    public String getProductId() {
        return mProductId;
    }

    public int getTimeEstimateInMinutes() {
        return mTimeEstimateInMinutes;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public double getHighCostEstimate() {
        return mHighCostEstimate;
    }

    public double getLowCostEstimate() {
        return mLowCostEstimate;
    }

    public double getSurgeMultiplier() {
        return mSurgeMultiplier;
    }
}
