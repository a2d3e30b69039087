/*
 * Holds one fare estimate for a ride product. Gson fills it from the JSON keys on its fields, and
 * it is passed between Android components as a Parcelable. The parcel constructor reads fields in
 * the same order and types that writeToParcel writes them, so any field that is added or moved
 * must change on both sides together. The nested surge travels as its own Parcelable and may be
 * null. getSurgeMultiplier turns a missing surge, or one that does not raise the price, into a
 * neutral factor of 1.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class CareemCostEstimate extends AbstractEntity implements NetworkEntity,
		Parcelable
{
	private int mProductId;
	@SerializedName("duration")
	private double mDuration;
	@SerializedName("distance")
	private double mDistance;
	@SerializedName("currency_code")
	private String mCurrencyCode;
	@SerializedName("estimate")
	private String mEstimate;
	@SerializedName("low_estimate")
	private double mLowEstimate;
	@SerializedName("high_estimate")
	private double mHighEstimate;
	@SerializedName("metric")
	private String mMetric;
	@SerializedName("surge_model")
	private CareemSurge mSurge;

	public CareemCostEstimate()
	{
	}

	protected CareemCostEstimate(Parcel in)
	{
		mProductId = in.readInt();
		mDuration = in.readDouble();
		mDistance = in.readDouble();
		mCurrencyCode = in.readString();
		mEstimate = in.readString();
		mLowEstimate = in.readDouble();
		mHighEstimate = in.readDouble();
		mMetric = in.readString();
		// Passes CareemSurge's class loader so the nested object can be rebuilt; a null written by
		// writeParcelable reads back as null.
		mSurge = in.readParcelable(CareemSurge.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mProductId);
		dest.writeDouble(mDuration);
		dest.writeDouble(mDistance);
		dest.writeString(mCurrencyCode);
		dest.writeString(mEstimate);
		dest.writeDouble(mLowEstimate);
		dest.writeDouble(mHighEstimate);
		dest.writeString(mMetric);
		dest.writeParcelable(mSurge, flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CareemCostEstimate> CREATOR = new Creator<CareemCostEstimate>()
	{
		@Override
		public CareemCostEstimate createFromParcel(Parcel in)
		{
			return new CareemCostEstimate(in);
		}

		@Override
		public CareemCostEstimate[] newArray(int size)
		{
			return new CareemCostEstimate[size];
		}
	};

	public void setProductId(int productId)
	{
		mProductId = productId;
	}

	public void setDuration(double duration)
	{
		mDuration = duration;
	}

	public void setDistance(double distance)
	{
		mDistance = distance;
	}

	public void setCurrencyCode(String currencyCode)
	{
		mCurrencyCode = currencyCode;
	}

	public void setEstimate(String estimate)
	{
		mEstimate = estimate;
	}

	public void setLowEstimate(double lowEstimate)
	{
		mLowEstimate = lowEstimate;
	}

	public void setHighEstimate(double highEstimate)
	{
		mHighEstimate = highEstimate;
	}

	public void setMetric(String metric)
	{
		mMetric = metric;
	}

	public void setSurge(@Nullable CareemSurge surge)
	{
		mSurge = surge;
	}

	public int getProductId()
	{
		return mProductId;
	}

	public double getDuration()
	{
		return mDuration;
	}

	public double getDistance()
	{
		return mDistance;
	}

	public String getCurrencyCode()
	{
		return mCurrencyCode;
	}

	public String getEstimate()
	{
		return mEstimate;
	}

	public double getLowEstimate()
	{
		return mLowEstimate;
	}

	public double getHighEstimate()
	{
		return mHighEstimate;
	}

	public String getMetric()
	{
		return mMetric;
	}

	public CareemSurge getSurge()
	{
		return mSurge;
	}

	/**
	 * Example: a multiplier of 1.5 returns 1.5, while 1.0, 0.8 or a null surge all return 1, so
	 * callers can always multiply a price by the result.
	 */
	public double getSurgeMultiplier()
	{
		return mSurge != null && mSurge.getMultiplier() > 1
				? mSurge.getMultiplier()
				: 1;
	}
}
