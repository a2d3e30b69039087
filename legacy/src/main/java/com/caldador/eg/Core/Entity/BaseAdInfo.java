/*
 * An ad's numeric id and image string, read by Gson from the JSON keys "id" and "image" and
 * parcelled as an int followed by a string.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class BaseAdInfo extends AbstractEntity implements NetworkEntity, Parcelable {
	
	@SerializedName("id")
	private int mId;
	
	@SerializedName("image")
	private String mIcon;
	
	public BaseAdInfo() { }

	public int getId() {
		return mId;
	}
	public void setId(int id) {
		this.mId = id;
	}
	public String getIcon() {
		return mIcon;
	}
	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The int goes first; BaseAdInfo(Parcel) reads in this same order, and any subclass must
		// keep it.
		dest.writeInt(mId);
		dest.writeString(mIcon);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This reads id then icon, mirroring writeToParcel; swapping the two would misread the parcel.
	 */
	protected BaseAdInfo(Parcel in) {
		mId = in.readInt();
		mIcon = in.readString();
	}

	public static final Parcelable.Creator<BaseAdInfo> CREATOR = new Parcelable.Creator<BaseAdInfo>() {
		@Override
		public BaseAdInfo createFromParcel(Parcel in) {
			return new BaseAdInfo(in);
		}

		@Override
		public BaseAdInfo[] newArray(int size) {
			return new BaseAdInfo[size];
		}
	};
}
