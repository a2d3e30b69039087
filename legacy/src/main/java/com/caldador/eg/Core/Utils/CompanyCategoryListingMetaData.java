/*
 * Extends the search metadata with a category id and carries it both in the Parcel form and in the
 * key/value map built by createMap.
 */
package com.caldador.eg.Core.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper for additional data used in case of rendering category listing
 */

public class CompanyCategoryListingMetaData extends CompanySearchMetaData {

    /**
     * Rebuilds instances from a Parcel through the protected constructor, so the read order there
     * must match writeToParcel.
     */
    public static final Parcelable.Creator<CompanyCategoryListingMetaData> CREATOR = new Parcelable.Creator<CompanyCategoryListingMetaData>() {

        @Override
        public CompanyCategoryListingMetaData createFromParcel(Parcel in) {
            return new CompanyCategoryListingMetaData(in);
        }

        @Override
        public CompanyCategoryListingMetaData[] newArray(int size) {
            return new CompanyCategoryListingMetaData[size];
        }
    };
    private static final String CATEGORY_KEY = "initialCategoryId";
    private int mCategoryId;

    public CompanyCategoryListingMetaData(int listingIndex, int categoryId) {
        super(listingIndex);
        mCategoryId = categoryId;
    }

    /**
     * Reads the superclass fields first and then the category id, mirroring writeToParcel;
     * changing either order would give back wrong values.
     */
    protected CompanyCategoryListingMetaData(Parcel in) {
        super(in);
        mCategoryId = in.readInt();
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mCategoryId);
    }

    /**
     * Copies the superclass map first and then puts the category id, so this value wins if the
     * superclass map holds the same key.
     */
    @Override
    public Map<String, Object> createMap() {
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.putAll(super.createMap());
        bundle.put(CATEGORY_KEY, mCategoryId);
        return bundle;
    }
}
