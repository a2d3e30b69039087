/*
 * Company web and social links read by Gson, each checked with TextUtils.isUrl on both write and
 * read. Setters ignore values that fail the check and keep the earlier value. Getters return null
 * for stored values that fail it, which covers values Gson writes straight into the fields without
 * calling setters. The parcel keeps the raw strings in one fixed order on both sides.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Utils.TextUtils;

public class CompanyUrls extends AbstractEntity implements Parcelable {

    @SerializedName("website")
    private String mWebSite;

    @SerializedName("landingPageWeb")
    private String mLandingPageWeb;

    @SerializedName("landingPageMobile")
    private String mLandingPageMobile;

    @SerializedName("facebook")
    private String mFacebook;

    @SerializedName("youtube")
    private String mYoutube;

    @SerializedName("linkedIn")
    private String mLinkedIn;

    @SerializedName("twitter")
    private String mTwitter;

    public CompanyUrls() {
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them; a swap here moves links into
     * the wrong fields.
     */
    protected CompanyUrls(Parcel in) {
        mWebSite = in.readString();
        mLandingPageWeb = in.readString();
        mLandingPageMobile = in.readString();
        mFacebook = in.readString();
        mYoutube = in.readString();
        mLinkedIn = in.readString();
        mTwitter = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mWebSite);
        dest.writeString(mLandingPageWeb);
        dest.writeString(mLandingPageMobile);
        dest.writeString(mFacebook);
        dest.writeString(mYoutube);
        dest.writeString(mLinkedIn);
        dest.writeString(mTwitter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyUrls> CREATOR = new Creator<CompanyUrls>() {
        @Override
        public CompanyUrls createFromParcel(Parcel in) {
            return new CompanyUrls(in);
        }

        @Override
        public CompanyUrls[] newArray(int size) {
            return new CompanyUrls[size];
        }
    };

    /**
     * Example: a stored value that TextUtils.isUrl rejects yields null here, even though it was
     * parsed and parcelled.
     */
    public String getWebSite() {
        return TextUtils.isUrl(mWebSite)
                ? mWebSite
                : null;
    }

    /**
     * Rejected input leaves the field unchanged, so this cannot clear a link unless
     * TextUtils.isUrl accepts the new value.
     */
    public void setWebSite(String webSite) {
        if(TextUtils.isUrl(webSite))
            mWebSite = webSite;
    }

    public String getLandingPageWeb() {
        return TextUtils.isUrl(mLandingPageWeb)
                ? mLandingPageWeb
                : null;
    }

    public void setLandingPageWeb(String landingPageWeb) {
        if(TextUtils.isUrl(landingPageWeb))
            mLandingPageWeb = landingPageWeb;
    }

    /**
     * Same read check; the web and mobile landing pages are stored and checked separately.
     */
    public String getLandingPageMobile() {
        return TextUtils.isUrl(mLandingPageMobile)
                ? mLandingPageMobile
                : null;
    }

    public void setLandingPageMobile(String landingPageMobile) {
        if(TextUtils.isUrl(landingPageMobile))
            mLandingPageMobile = landingPageMobile;
    }

    public String getFacebook() {
        return TextUtils.isUrl(mFacebook)
                ? mFacebook
                : null;
    }

    public void setFacebook(String facebook) {
        if(TextUtils.isUrl(facebook))
            mFacebook = facebook;
    }

    /**
     * Social links follow the same rule: unchecked values from JSON or a parcel come back as null.
     */
    public String getYoutube() {
        return TextUtils.isUrl(mYoutube)
                ? mYoutube
                : null;
    }

    public void setYoutube(String youtube) {
        if(TextUtils.isUrl(youtube))
            mYoutube = youtube;
    }

    public String getLinkedIn() {
        return TextUtils.isUrl(mLinkedIn)
                ? mLinkedIn
                : null;
    }

    public void setLinkedIn(String linkedIn) {
        if(TextUtils.isUrl(linkedIn))
            mLinkedIn = linkedIn;
    }

    public String getTwitter() {
        return TextUtils.isUrl(mTwitter)
                ? mTwitter
                : null;
    }

    /**
     * Like every setter here, a rejected value is dropped silently with no error to the caller.
     */
    public void setTwitter(String twitter) {
        if(TextUtils.isUrl(twitter))
            mTwitter = twitter;
    }

}
