/*
 * A single autocomplete string. ORMLite stores it in the "AutoComplete" table, Gson fills it from
 * JSON "name", and only the string is parcelled.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Entity.Interface.FileEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

@DatabaseTable(tableName = "AutoComplete")
public class AutoCompleteRecord extends AbstractEntity implements NetworkEntity, DatabaseEntity, FileEntity, Parcelable {

    /**
     * Name of the primary key column in the database table
     */
	public static final String ID_NAME = "mDbId";

	/**
	 * Name of the value column in the database table
	 */
	public static final String VALUE_NAME = "name";

	@DatabaseField(columnName = ID_NAME, generatedId = true)
    private int mDbId;

	/**
	 * The unique constraint makes the database reject a second row with the same value.
	 */
	@SerializedName("name")
	@DatabaseField(columnName = VALUE_NAME, unique = true)
	private String mValue;

	public AutoCompleteRecord() {
	}
	
	public void setValue(String value) {
		this.mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Only the value is parcelled, so a record rebuilt from a parcel has mDbId 0 and counts as not
	 * yet stored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected AutoCompleteRecord(Parcel in) {
		mValue = in.readString();
	}

	public static final Parcelable.Creator<AutoCompleteRecord> CREATOR = new Parcelable.Creator<AutoCompleteRecord>() {
		@Override
		public AutoCompleteRecord createFromParcel(Parcel in) {
			return new AutoCompleteRecord(in);
		}
		@Override
		public AutoCompleteRecord[] newArray(int size) {
			return new AutoCompleteRecord[size];
		}
	};
}
