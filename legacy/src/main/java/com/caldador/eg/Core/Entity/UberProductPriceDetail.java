package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * Holds data related to a certain uber product price details .
 *
 */
public class UberProductPriceDetail extends AbstractEntity implements NetworkEntity, Parcelable{

    /**
     * These primitive fields stay 0 when the response leaves them out, so a 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("base")
    private float mBase; // Base price for product (could be null; if available)
    @SerializedName("cost_per_minute")
    private float mCostPerMinute; // Cost per minute traveled
    @SerializedName("cancellation_fee")
    private float mCancellationFee; // Fee applied to riders with undelivered trips deemed canellation by Uber.  (could be 0; if none)
    @SerializedName("cost_per_distance")
    private float mCostPerDistance; // Cost per unit distance traveled (could be null; if available)
    @SerializedName("distance_unit")
    private String mDistanceUnit; //  Unit of distance for cost_per_distance (could be null; if available). Valid values {mile, kilometer}
    @SerializedName("currency_code")
    private String mCurrencyCode; // ISO 4217 currency Code
    @SerializedName("minimum")
    private float mMinimum; // Lowest amount a product will cost (could be 0; if available)

    public UberProductPriceDetail(){}

    /**
     * The read order here (base, cost per minute, unit, minimum, cost per distance, fee, currency)
     * differs from the declaration order, but it must match writeToParcel exactly.
     */
    protected UberProductPriceDetail(Parcel in) {
        mBase = in.readFloat();
        mCostPerMinute = in.readFloat();
        mDistanceUnit = in.readString();
        mMinimum = in.readFloat();
        mCostPerDistance = in.readFloat();
        mCancellationFee = in.readFloat();
        mCurrencyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mBase);
        dest.writeFloat(mCostPerMinute);
        dest.writeString(mDistanceUnit);
        dest.writeFloat(mMinimum);
        dest.writeFloat(mCostPerDistance);
        dest.writeFloat(mCancellationFee);
        dest.writeString(mCurrencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UberProductPriceDetail> CREATOR = new Creator<UberProductPriceDetail>() {
        @Override
        public UberProductPriceDetail createFromParcel(Parcel in) {
            return new UberProductPriceDetail(in);
        }

        @Override
        public UberProductPriceDetail[] newArray(int size) {
            return new UberProductPriceDetail[size];
        }
    };

    public float getBase() {
        return mBase;
    }

    public void setBase(float mBase) {
        this.mBase = mBase;
    }

    public float getCostPerMinute() {
        return mCostPerMinute;
    }

    public void setCostPerMinute(float mCostPerMinute) {
        this.mCostPerMinute = mCostPerMinute;
    }

    public String getDistanceUnit() {
        return mDistanceUnit;
    }

    public void setDistanceUnit(String mDistanceUnit) {
        this.mDistanceUnit = mDistanceUnit;
    }

    public float getMinimum() {
        return mMinimum;
    }

    public void setMinimum(float mMinimum) {
        this.mMinimum = mMinimum;
    }

    public float getCostPerDistance() {
        return mCostPerDistance;
    }

    public void setCostPerDistance(float mCostPerDistance) {
        this.mCostPerDistance = mCostPerDistance;
    }

    public float getCancellationFee() {
        return mCancellationFee;
    }

    public void setCancellationFee(float mCancellationFee) {
        this.mCancellationFee = mCancellationFee;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String mCurrencyCode) {
        this.mCurrencyCode = mCurrencyCode;
    }
}
