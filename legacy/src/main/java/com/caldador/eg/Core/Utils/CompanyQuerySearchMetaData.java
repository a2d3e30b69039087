/*
 * Extends the search metadata with the text query and carries it through Parcel round trips and
 * the map built by createMap.
 */
package com.caldador.eg.Core.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper for additional data used in case of rendering search listing
 */
public class CompanyQuerySearchMetaData extends CompanySearchMetaData {

    /**
     * Rebuilds instances through the protected Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<CompanyQuerySearchMetaData> CREATOR = new Parcelable.Creator<CompanyQuerySearchMetaData>() {
        @Override
        public CompanyQuerySearchMetaData createFromParcel(Parcel in) {
            return new CompanyQuerySearchMetaData(in);
        }

        @Override
        public CompanyQuerySearchMetaData[] newArray(int size) {
            return new CompanyQuerySearchMetaData[size];
        }
    };
    private static final String SEARCH_QUERY_KEY = "initialSearchQuery";
    private String mSearchQuery;

    public CompanyQuerySearchMetaData(int listingIndex, String searchQuery) {
        super(listingIndex);
        mSearchQuery = searchQuery;
    }

    /**
     * Reads the superclass fields first and then the query string, in the same order writeToParcel
     * writes them; a null query comes back as null.
     */
    protected CompanyQuerySearchMetaData(Parcel in) {
        super(in);
        mSearchQuery = in.readString();
    }

    public String getSearchQuery() {
        return mSearchQuery;
    }

    @Override
    public Map<String, Object> createMap() {
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.putAll(super.createMap());
        // Added after the superclass entries, so this query overrides any superclass value stored
        // under the same key.
        bundle.put(SEARCH_QUERY_KEY, mSearchQuery);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSearchQuery);
    }

}
