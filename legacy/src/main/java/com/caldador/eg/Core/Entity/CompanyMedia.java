/*
 * Logo links read by Gson from the logos key. The getter returns only the entries TextUtils.isUrl
 * accepts, while the setter and the parcel keep the raw array unfiltered.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Utils.TextUtils;

import java.util.ArrayList;

public class CompanyMedia extends AbstractEntity implements Parcelable {

    @SerializedName("logos")
    protected String[] mLogos;

    public CompanyMedia() {
    }

    protected CompanyMedia(Parcel in) {
        mLogos = in.createStringArray();
    }

    /**
     * A null input gives an empty array, and rejected entries are dropped with order kept, so the
     * result is never null.
     */
    protected String[] getUrlStrings(String[] plainStrings)
    {
        if(plainStrings == null)
            return new String[0];

        ArrayList<String> list_url = new ArrayList<>();
        for (String str : plainStrings)
            if (TextUtils.isUrl(str))
                list_url.add(str);

        return list_url.toArray(new String[0]);
    }

    /**
     * Filters on every call and returns a new array each time.
     */
    public String[] getLogos() {
        return getUrlStrings(mLogos);
    }

    /**
     * Stored without the URL check; filtering happens only on read.
     */
    public void setLogos(String[] logos) {
        mLogos = logos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mLogos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyMedia> CREATOR = new Creator<CompanyMedia>() {
        @Override
        public CompanyMedia createFromParcel(Parcel in) {
            return new CompanyMedia(in);
        }

        @Override
        public CompanyMedia[] newArray(int size) {
            return new CompanyMedia[size];
        }
    };
}
