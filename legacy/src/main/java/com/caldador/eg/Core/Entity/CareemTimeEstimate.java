/*
 * Arrival estimate for one ride product, read by Gson from the product_id, display_name and eta
 * keys and carried as a Parcelable. Its product id is the key CareemRideContainer uses to attach
 * later cost estimates to a Ride.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class CareemTimeEstimate extends AbstractEntity implements NetworkEntity, Parcelable
{
	@SerializedName("product_id")
	private int mProductId;
	@SerializedName("display_name")
	private String mProductName;
	/**
	 * Kept as a long; Gson fills it from the eta number.
	 */
	@SerializedName("eta")
	private long mEstimateInSecs;

	public CareemTimeEstimate()
	{
	}

	/**
	 * Reads an int, a string and a long in the same order writeToParcel writes them; a mismatch
	 * shifts every later value.
	 */
	protected CareemTimeEstimate(Parcel in)
	{
		mProductId = in.readInt();
		mProductName = in.readString();
		mEstimateInSecs = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mProductId);
		dest.writeString(mProductName);
		dest.writeLong(mEstimateInSecs);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * CareemTimeEstimatesContainer passes this to createTypedArray to rebuild each element of its
	 * array.
	 */
	public static final Creator<CareemTimeEstimate> CREATOR = new Creator<CareemTimeEstimate>()
	{
		@Override
		public CareemTimeEstimate createFromParcel(Parcel in)
		{
			return new CareemTimeEstimate(in);
		}

		@Override
		public CareemTimeEstimate[] newArray(int size)
		{
			return new CareemTimeEstimate[size];
		}
	};

	public void setProductId(int productId)
	{
		mProductId = productId;
	}

	public void setProductName(String productName)
	{
		mProductName = productName;
	}

	public void setEstimateInSeconds(long estimateInSeconds)
	{
		mEstimateInSecs = estimateInSeconds;
	}

	public int getProductId()
	{
		return mProductId;
	}

	public String getProductName()
	{
		return mProductName;
	}

	public long getEstimateInSecs()
	{
		return mEstimateInSecs;
	}
}
