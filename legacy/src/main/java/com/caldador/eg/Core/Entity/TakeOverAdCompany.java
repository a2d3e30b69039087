/*
 * Parcelable takeover ad entry that keeps its ad id, banner and URL inside one TakeOverAdInfo,
 * where the banner maps to the info's icon and the URL to its description. Setters create that
 * info object on demand through prepareAdInfo, and getters return 0 or null when it is absent.
 * Parcel data holds the superclass fields followed by the ad info.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Utils.TextUtils;

/**
 * Represents data related to takeover ad companies.
 *
 */
public class TakeOverAdCompany extends AdCompany {

    @SerializedName("adInfo")
    private TakeOverAdInfo mAdInfo;

    public TakeOverAdCompany(){super();}

    protected TakeOverAdCompany(Parcel in) {
        super(in);
        mAdInfo = in.readParcelable(TakeOverAdInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mAdInfo, flags);
    }

    private void prepareAdInfo() {
        if (mAdInfo ==null)
            mAdInfo = new TakeOverAdInfo();
    }

    public int getAdId() {
        return mAdInfo ==null ? 0 : mAdInfo.getId();
    }

    public void setAdId(int adId) {
        prepareAdInfo();
        mAdInfo.setId(adId);
    }

    public String getBanner() {
        return mAdInfo ==null ? null : mAdInfo.getIcon();
    }

    public void setBanner(String banner) {
        prepareAdInfo();
        mAdInfo.setIcon(banner);
    }

    public String getUrl(){
        // Returns the description only when it is non-null and TextUtils.isUrl accepts it, so
        // non-URL text stored there reads as null.
        return mAdInfo==null ? null : mAdInfo.getDescription() == null || !TextUtils.isUrl(mAdInfo.getDescription()) ? null : mAdInfo.getDescription();
    }

    public void setUrl(String url){
        // Input that TextUtils.isUrl rejects is ignored: the previous URL stays and no ad info is
        // created.
        if (TextUtils.isUrl(url)) {
            prepareAdInfo();
            mAdInfo.setDescription(url);
        }
    }

    public static final Parcelable.Creator<TakeOverAdCompany> CREATOR = new Parcelable.Creator<TakeOverAdCompany>() {
        @Override
        public TakeOverAdCompany createFromParcel(Parcel in) {
            return new TakeOverAdCompany(in);
        }

        @Override
        public TakeOverAdCompany[] newArray(int size) {
            return new TakeOverAdCompany[size];
        }
    };
}
