package com.caldador.eg.Core.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a company was opened from in a listing: its position there. Subclasses add the search
 * query or category of that listing. createMap gives the query parameters of the company request.
 */
public abstract class CompanySearchMetaData implements Parcelable {

    private static final String LISTING_INDEX_KEY = "listingIndex";
    private int mListingIndex;

    public CompanySearchMetaData(int listingIndex) {
        mListingIndex = listingIndex;
    }

    protected CompanySearchMetaData(Parcel in) {
        mListingIndex = in.readInt();
    }

    public Map<String, Object> createMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LISTING_INDEX_KEY, mListingIndex);
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
