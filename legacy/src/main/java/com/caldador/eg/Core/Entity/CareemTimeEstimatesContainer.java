/*
 * Wraps the array that Gson reads from the times key and carries it through a parcel as a typed
 * array of CareemTimeEstimate.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class CareemTimeEstimatesContainer extends AbstractEntity implements NetworkEntity, Parcelable
{
	@SerializedName("times")
	private CareemTimeEstimate[] mTimeEstimates;

	public CareemTimeEstimatesContainer()
	{
	}

	protected CareemTimeEstimatesContainer(Parcel in)
	{
		// Pairs with writeTypedArray below, which writes a length and then each element; a null
		// array reads back as null.
		this.mTimeEstimates = in.createTypedArray(CareemTimeEstimate.CREATOR);
	}

	/**
	 * Returns the stored array, not a copy. CareemRideContainer.addCareemTimeEstimates requires it
	 * to be non-null.
	 */
	public CareemTimeEstimate[] getTimeEstimates()
	{
		return mTimeEstimates;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedArray(this.mTimeEstimates, flags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CareemTimeEstimatesContainer> CREATOR = new Creator<CareemTimeEstimatesContainer>()
	{
		@Override
		public CareemTimeEstimatesContainer createFromParcel(Parcel source)
		{
			return new CareemTimeEstimatesContainer(source);
		}

		@Override
		public CareemTimeEstimatesContainer[] newArray(int size)
		{
			return new CareemTimeEstimatesContainer[size];
		}
	};
}
