package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * Base for suggestion records. Subclasses parcel this label first and then append their own
 * fields.
 */
public abstract class AutoSuggestRecord extends AbstractEntity implements Parcelable {

	@DatabaseField(columnName = LABEL_NAME)
	@SerializedName("label")
	protected String mLabel;
	
	/**
	 * The cache subclasses declare the same column name value.
	 */
	protected static final String LABEL_NAME = "label";
	
	public AutoSuggestRecord() {
		super();
	}
	
	public void setLabel(String label) {
		this.mLabel = label;
	}
	
	public String getLabel() {
		return mLabel;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLabel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected AutoSuggestRecord(Parcel in) {
		mLabel = in.readString();
	}

	/**
	 * Compares the object with another SuggestRecord by label, ignoring case
	 * @param object	Object to be compared with
	 * @return true if the labels match ignoring case, false otherwise
	 */
	@Override
	public boolean equals(Object object) {
		// Labels are compared in upper case, so entries that differ only by case count as equal.
		// Both labels must be non-null.
		if(object instanceof AutoSuggestRecord) {
			String thisLabel = getLabel().toUpperCase();
			String thatLabel = ((AutoSuggestRecord)object).getLabel().toUpperCase();
			return thisLabel.equals(thatLabel);
		}
		return false;
	}
}
