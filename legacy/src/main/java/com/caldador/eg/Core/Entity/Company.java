/*
 * Company record that serves three layers at once. Gson maps it from JSON, OrmLite stores it in a
 * table whose column names come from the constants below, and Android passes it as a Parcelable.
 * The address is a foreign row that OrmLite creates when the company is saved and refreshes when
 * it is loaded. The parcel holds id, name, address and the flag, in that order on both sides.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class Company extends AbstractEntity implements NetworkEntity, Parcelable
{
	@SerializedName("companyId")
	@DatabaseField(id = true, columnName = ID_NAME)
	private int mId;

	@SerializedName("companyName")
	@DatabaseField(columnName = NAME_NAME)
	private String mName;

	// maxForeignAutoRefreshLevel: number of levels of referenced objects
	// that are automatically refreshed for this entity.
	@SerializedName("address")
	@DatabaseField(columnName = ADDRESS_NAME, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
	private Address mAddress;

	/**
	 * The JSON disableRideSharingServices value is stored as is, so true in JSON makes
	 * isRideProvider return true.
	 */
	@SerializedName("disableRideSharingServices")
	@DatabaseField(columnName = IS_RIDE_PROVIDER_NAME, dataType = DataType.BOOLEAN)
	private boolean mIsRideProvider;

	public static final String ID_NAME = "id";
	public static final String NAME_NAME = "name";
	public static final String ADDRESS_NAME = "addressId";
	public static final String IS_RIDE_PROVIDER_NAME = "isRideProvider";

	public Company()
	{
	}

	protected Company(Parcel in)
	{
		this.mId = in.readInt();
		this.mName = in.readString();
		this.mAddress = in.readParcelable(Address.class.getClassLoader());
		// The flag travels as a byte; any nonzero byte reads back as true.
		this.mIsRideProvider = in.readByte() != 0;
	}

	public void setId(int Id)
	{
		mId = Id;
	}

	public int getId()
	{
		return mId;
	}

	public void setName(String Name)
	{
		mName = Name;
	}

	public String getName()
	{
		return mName;
	}

	public void setAddress(Address address)
	{
		mAddress = address;
	}

	public Address getAddress()
	{
		return mAddress;
	}

	/**
	 * Returns null both when there is no address and when the address has no full text.
	 */
	public String getDisplayableAddress()
	{
		return mAddress != null && mAddress.getFullAddress() != null
				? mAddress.getFullAddress()
				: null;
	}

	public boolean isRideProvider()
	{
		return mIsRideProvider;
	}

	public void setIsRideProvider(boolean isRideProvider)
	{
		mIsRideProvider = isRideProvider;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.mId);
		dest.writeString(this.mName);
		dest.writeParcelable(this.mAddress, flags);
		dest.writeByte((byte) (mIsRideProvider ? 1 : 0));
	}

	public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>()
	{
		@Override
		public Company createFromParcel(Parcel source)
		{
			return new Company(source);
		}

		@Override
		public Company[] newArray(int size)
		{
			return new Company[size];
		}
	};
}
