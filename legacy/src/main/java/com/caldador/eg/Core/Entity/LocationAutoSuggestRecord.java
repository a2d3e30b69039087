/*
 * A place suggestion that adds a type, a location id and a full id to what AutoSuggestRecord
 * holds. Each of the three is both a Gson field and an ORMLite column. The parcel appends them
 * after the parent's fields, and the Parcel constructor reads them back in that order. hasId tells
 * whether the full id is present.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * A place suggestion: its label, its type (e.g. "District") and its ids. The full id is what a
 * search sends to find companies in that place; a place typed in by hand has none.
 */
public class LocationAutoSuggestRecord extends AutoSuggestRecord {
    /**
     * The column names are constants so the annotations below use exactly these strings. Changing
     * one renames the stored column.
     */
    protected static final String TYPE_NAME = "type";
    protected static final String ENTITY_ID_NAME = "entity_id";
    protected static final String FULL_ID_NAME = "fill_id";

    @DatabaseField(columnName = TYPE_NAME)
    @SerializedName("type")
    protected String mType;

    @DatabaseField(columnName = ENTITY_ID_NAME)
    @SerializedName("id")
    protected int mLocationId;

    /**
     * The JSON key is "place_id" while the column is named by FULL_ID_NAME. A null value here
     * makes hasId return false.
     */
    @DatabaseField(columnName = FULL_ID_NAME)
    @SerializedName("place_id")
    protected String mFullLocationId;

    public static final Parcelable.Creator<LocationAutoSuggestRecord> CREATOR = new Parcelable.Creator<LocationAutoSuggestRecord>() {
        @Override
        public LocationAutoSuggestRecord createFromParcel(Parcel in) {
            return new LocationAutoSuggestRecord(in);
        }

        @Override
        public LocationAutoSuggestRecord[] newArray(int size) {
            return new LocationAutoSuggestRecord[size];
        }
    };

    public LocationAutoSuggestRecord() {
    }

    /**
     * super(in) must come first, because writeToParcel writes the parent's fields before the type,
     * the location id and the full id.
     */
    protected LocationAutoSuggestRecord(Parcel in) {
        super(in);
        mType = in.readString();
        mLocationId = in.readInt();
        mFullLocationId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mType);
        dest.writeInt(mLocationId);
        dest.writeString(mFullLocationId);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public int getLocationId() {
        return mLocationId;
    }

    public void setLocationId(int locationId) {
        mLocationId = locationId;
    }

    public String getFullLocationId() {
        return mFullLocationId;
    }

    public void setFullLocationId(String fullLocationId) {
        mFullLocationId = fullLocationId;
    }

    /**
     * Only the full id is checked. A record with a location id but no full id still answers false.
     */
    public boolean hasId() {
        return mFullLocationId != null;
    }
}
