/*
 * A company ad entry whose ad details (logo, description, ad id) live in a nested
 * RecommendedAdInfo read from the JSON key "adInfo". Getters reach into it and return null or 0
 * when it is absent, while setters create it on demand. Parcelling writes the Company fields
 * through super first, then the ad info.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class AlsoRecommendedCompany extends AdCompany {
    @SerializedName("adInfo")
    private RecommendedAdInfo mAdInfo;

    public AlsoRecommendedCompany() {
    }

    protected AlsoRecommendedCompany(Parcel in) {
        super(in);
        // This must run after super(in), mirroring writeToParcel, which writes the ad info after
        // the Company fields.
        mAdInfo = in.readParcelable(RecommendedAdInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mAdInfo, flags);
    }

    public static final Parcelable.Creator<AlsoRecommendedCompany> CREATOR = new Parcelable.Creator<AlsoRecommendedCompany>() {
        public AlsoRecommendedCompany createFromParcel(Parcel source) {
            return new AlsoRecommendedCompany(source);
        }

        public AlsoRecommendedCompany[] newArray(int size) {
            return new AlsoRecommendedCompany[size];
        }
    };


    /**
     * Only setters call this, so reading never creates an empty RecommendedAdInfo.
     */
    private void prepareAdInfo() {
        if (mAdInfo == null) {
            mAdInfo = new RecommendedAdInfo();
        }
    }

    public String getLogo() {
        return mAdInfo == null ? null : mAdInfo.getIcon();
    }

    public void setLogo(String logo) {
        prepareAdInfo();
        mAdInfo.setIcon(logo);
    }

    public String getDescription() {
        return mAdInfo == null ? null : mAdInfo.getDescription();
    }

    public Spanned getDisplayableDescription() {
        // A null description is replaced with "" so Html.fromHtml always gets a string; the result
        // renders the HTML markup as styled text.
        return Html.fromHtml(getDescription() == null ? "" : getDescription());
    }

    public void setDescritpion(String descritpion) {
        prepareAdInfo();
        mAdInfo.setDescription(descritpion);
    }

    /**
     * Returns 0 when there is no ad info, the same value an unset int id would have.
     */
    public int getAdId() {
        return mAdInfo == null ? 0 : mAdInfo.getId();
    }

    public void setAdId(int adId) {
        prepareAdInfo();
        mAdInfo.setId(adId);
    }
}
