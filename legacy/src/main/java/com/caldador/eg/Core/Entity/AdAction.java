/*
 * Holds an ad action: a type (CALL, URL or NAVIGATE) and a string value. Gson fills it from the
 * JSON keys "type" and "value", and it travels between Android components as a Parcelable.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

public class AdAction extends AbstractEntity implements Parcelable {

	@SerializedName("value")
	private String mValue;

	@SerializedName("type")
	private AdActionType mType;
	
	public enum AdActionType {
		/**
		 * Each constant is matched by Gson against an identical JSON string.
		 */
		@SerializedName("CALL")
		CALL,
		
		@SerializedName("URL")
		URL,
		
		@SerializedName("NAVIGATE")
		NAVIGATE;
	}


	public AdAction() {
	}

	protected AdAction(Parcel in) {
		mValue = in.readString();
		// Fields are read in the same order writeToParcel writes them: value, then type.
		mType = (AdActionType) in.readValue(AdActionType.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mValue);
		// The enum is written through writeValue, which handles null, so a missing type comes back
		// as null.
		dest.writeValue(mType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<AdAction> CREATOR = new Parcelable.Creator<AdAction>() {
		@Override
		public AdAction createFromParcel(Parcel in) {
			return new AdAction(in);
		}

		@Override
		public AdAction[] newArray(int size) {
			return new AdAction[size];
		}
	};

	public AdActionType getType() {
		return mType;
	}

	public void setType(AdActionType type) {
		mType = type;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}
}
