/*
 * Street address entity that ORMLite stores in the "Address" table, Gson fills from JSON, and
 * Android parcels. Only the landmark, street and display-address strings have database columns.
 * The Area, City and District objects exist only in JSON and parcels, so an Address loaded from
 * the database has them null. The generated database id is never parcelled, so an unparcelled copy
 * has mDbId 0.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

@DatabaseTable(tableName = "Address")
public class Address extends AbstractEntity implements NetworkEntity, DatabaseEntity, Parcelable {

	/**
	 * name of the id column in the database
	 */
	public static final String ID_NAME = "mDbId";

	/**
	 * name of the landmark column in the database
	 */
	public static final String LANDMARK_NAME = "landmark";

	/**
	 * name of the address column in the database
	 */
	public static final String ADDRESS_NAME = "_address";

	/**
	 * name of the full address column in the database
	 */
	public static final String DISPLAY_ADDRESS_NAME = "displayAddress";


	/**
	 * The database assigns this id on insert; it has no JSON name and is not parcelled.
	 */
	@DatabaseField(columnName = ID_NAME, generatedId = true)
	private int mDbId;
	
	@SerializedName("landMark")
	@DatabaseField(columnName = LANDMARK_NAME)
	private String mLandMark;
	
	@SerializedName("address")
	@DatabaseField(columnName = ADDRESS_NAME)
	private String mBuildingAndStreetNumber;

	@SerializedName("area")
	private Area mArea;
	
	@SerializedName("city")
	private City mCity;

	@SerializedName("district")
	private District mDistrict;

	@SerializedName("displayAddress")
	@DatabaseField(columnName = DISPLAY_ADDRESS_NAME)
	private String mFullAddress;

	public Address() {
	}

	public void setLandMark(String landMark) {
		this.mLandMark = landMark;
	}

	public String getLandMark() {
		return mLandMark;
	}

	public void setBuildingAndStreetNumber(String buildingAndStreetNumber) {
		this.mBuildingAndStreetNumber = buildingAndStreetNumber;
	}

	public String getBuildingAndStreetNumber() {
		return mBuildingAndStreetNumber;
	}

	public void setArea(Area area) {
		this.mArea = area;
	}

	public Area getArea() {
		return mArea;
	}

	public void setCity(City city) {
		this.mCity = city;
	}

	public City getCity() {
		return mCity;
	}

	public void setDistrict(District district) {
		this.mDistrict = district;
	}

	public District getDistrict() {
		return mDistrict;
	}

	public void setFullAddress(String fullAddress) {
		this.mFullAddress = fullAddress;
	}

	public String getFullAddress() {
		return mFullAddress;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is landmark, street, area, city, district, full address, and Address(Parcel)
	 * must read in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLandMark);
		dest.writeString(mBuildingAndStreetNumber);
		// writeParcelable records the object's class name before its contents and accepts null, so
		// a missing area round-trips as null.
		dest.writeParcelable(mArea, flags);
		dest.writeParcelable(mCity, flags);
		dest.writeParcelable(mDistrict, flags);
		dest.writeString(mFullAddress);
	}

	protected Address(Parcel in) {
		mLandMark = in.readString();
		mBuildingAndStreetNumber = in.readString();
		// The class loader resolves the class name that writeParcelable recorded.
		mArea = in.readParcelable(Area.class.getClassLoader());
		mCity = in.readParcelable(City.class.getClassLoader());
		mDistrict = in.readParcelable(District.class.getClassLoader());
		mFullAddress = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild an Address from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel source) {
			return new Address(source);
		}
		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}
