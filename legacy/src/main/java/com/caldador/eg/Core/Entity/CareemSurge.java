/*
 * Surge pricing details parsed by Gson and nested inside a cost estimate's parcel. The parcel
 * constructor reads token, multiplier and expiry in the order writeToParcel writes them;
 * reordering only one side corrupts the values read back.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class CareemSurge extends AbstractEntity implements NetworkEntity, Parcelable
{
	@SerializedName("token")
	private String mToken;
	/**
	 * CareemCostEstimate.getSurgeMultiplier treats a value of 1 or less as no surge.
	 */
	@SerializedName("surge_multiplier")
	private double mMultiplier;
	@SerializedName("expiry_in_minutes")
	private double mExpirationInMinutes;

	public CareemSurge()
	{
	}

	protected CareemSurge(Parcel in)
	{
		mToken = in.readString();
		mMultiplier = in.readDouble();
		mExpirationInMinutes = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mToken);
		dest.writeDouble(mMultiplier);
		dest.writeDouble(mExpirationInMinutes);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * readParcelable in CareemCostEstimate finds this field by its exact name through the class
	 * loader it is given, so it must stay public, static and named CREATOR.
	 */
	public static final Creator<CareemSurge> CREATOR = new Creator<CareemSurge>()
	{
		@Override
		public CareemSurge createFromParcel(Parcel in)
		{
			return new CareemSurge(in);
		}

		@Override
		public CareemSurge[] newArray(int size)
		{
			return new CareemSurge[size];
		}
	};

	public void setToken(String token)
	{
		mToken = token;
	}

	public void setMultiplier(double multiplier)
	{
		mMultiplier = multiplier;
	}

	public void setExpirationInMinutes(double expirationInMinutes)
	{
		mExpirationInMinutes = expirationInMinutes;
	}

	public String getToken()
	{
		return mToken;
	}

	public double getMultiplier()
	{
		return mMultiplier;
	}

	public double getExpirationInMinutes()
	{
		return mExpirationInMinutes;
	}
}
