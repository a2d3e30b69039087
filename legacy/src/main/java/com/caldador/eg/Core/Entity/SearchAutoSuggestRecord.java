/*
 * A search auto-suggest record that extends AutoSuggestRecord with an entity id and a suggestion
 * type. The same fields are mapped for three uses: ORMLite columns for local storage, Gson names
 * for JSON, and a Parcel layout for passing between components. Equality needs the superclass
 * fields, the type and the id to all match.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class SearchAutoSuggestRecord extends AutoSuggestRecord{
    protected static final String TYPE_NAME = "type";
    protected static final String ENTITY_ID_NAME = "entity_id";

    @DatabaseField(columnName = ENTITY_ID_NAME)
    @SerializedName("id")
    protected int mId;
    
    /**
     * ENUM_INTEGER makes ORMLite store the constant's ordinal. Reordering or inserting
     * AutoSuggestType constants would therefore change the meaning of rows already saved.
     */
    @DatabaseField(columnName = TYPE_NAME, dataType = DataType.ENUM_INTEGER)
    @SerializedName("type")
    protected AutoSuggestType mType;

    
    public static final Parcelable.Creator<SearchAutoSuggestRecord> CREATOR = new Parcelable.Creator<SearchAutoSuggestRecord>() {
        @Override
        public SearchAutoSuggestRecord createFromParcel(Parcel in) {
            return new SearchAutoSuggestRecord(in);
        }

        @Override
        public SearchAutoSuggestRecord[] newArray(int size) {
            return new SearchAutoSuggestRecord[size];
        }
    };

    public SearchAutoSuggestRecord() {
    }

    /**
     * Reads the id and then the type after the superclass part, mirroring writeToParcel. The type
     * goes through readValue, so a null type survives the round trip.
     */
    protected SearchAutoSuggestRecord(Parcel in) {
        super(in);
        mId = in.readInt();
        mType = (AutoSuggestType) in.readValue(AutoSuggestType.class
                .getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mId);
        // writeValue records a type marker with the enum, which lets readValue return the same
        // constant or null.
        dest.writeValue(mType);
    }

    public static enum AutoSuggestType {
        @SerializedName("company")
        COMPANY,
        @SerializedName("brand")
        BRAND,
        @SerializedName("category")
        CATEGORY,
        @SerializedName("keyword")
        KEYWORD
    }

    public void setID(int id) {
        this.mId = id;
    }

    public void setType(AutoSuggestType type) {
        this.mType = type;
    }

    public int getId() {
        return mId;
    }

    public AutoSuggestType getType() {
        return mType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof SearchAutoSuggestRecord) {
            SearchAutoSuggestRecord comparedObject =
                    (SearchAutoSuggestRecord) obj;
            if (super.equals(comparedObject)
                    && getType() == comparedObject.getType()
                    && getId() == comparedObject.getId()) {
                result = true;
            }
        }
        return result;
    }
}
