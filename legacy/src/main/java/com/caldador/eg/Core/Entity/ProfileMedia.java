/*
 * Holds the media lists of a company profile: cover photos, photos, printed ads, a free gallery
 * and a videos object, on top of CompanyMedia. Gson fills the fields from JSON, and the Parcel
 * code carries them in a fixed order after the superclass part. Each string-array getter returns
 * its raw array after passing it through CompanyMedia.getUrlStrings rather than handing it over
 * directly.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileMedia extends CompanyMedia {

    @SerializedName("coverPhotos")
    private String[] mCoverPhotos;

    @SerializedName("photos")
    private String[] mPhotos;

    @SerializedName("printedAds")
    private String[] mPrintedAds;

    @SerializedName("freePhotoGallery")
    private String[] mFreeGallery;
    @SerializedName("videos")
    private MediaVideos mVideos;

    public static final Parcelable.Creator<ProfileMedia> CREATOR = new Parcelable.Creator<ProfileMedia>() {
        @Override
        public ProfileMedia createFromParcel(Parcel parcel) {
            return new ProfileMedia(parcel);
        }

        @Override
        public ProfileMedia[] newArray(int i) {
            return new ProfileMedia[i];
        }
    };

    public ProfileMedia() {
    }

    /**
     * Reads the four string arrays and then the videos object, mirroring writeToParcel. Changing
     * the order on one side only scrambles which list ends up in which field.
     */
    protected ProfileMedia(Parcel in) {
        super(in);
        mCoverPhotos = in.createStringArray();
        mPhotos = in.createStringArray();
        mPrintedAds = in.createStringArray();
        mFreeGallery = in.createStringArray();
        mVideos = in.readParcelable(MediaVideos.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(mCoverPhotos);
        dest.writeStringArray(mPhotos);
        dest.writeStringArray(mPrintedAds);
        dest.writeStringArray(mFreeGallery);
        dest.writeParcelable(mVideos, flags);
    }

    public String[] getCoverPhotos() {
        // The raw field goes through the inherited getUrlStrings, so the result may differ from
        // what setCoverPhotos stored.
        return super.getUrlStrings(mCoverPhotos);
    }

    public void setCoverPhotos(String[] coverPhotos) {
        this.mCoverPhotos = coverPhotos;
    }

    public String[] getPhotos() {
        return super.getUrlStrings(mPhotos);
    }

    public void setPhotos(String[] photos) {
        this.mPhotos = photos;
    }

    public String[] getPrintedAds() {
        return super.getUrlStrings(mPrintedAds);
    }

    public void setPrintedAds(String[] printedAds) {
        this.mPrintedAds = printedAds;
    }

    public String[] getFreeGallery() {
        return super.getUrlStrings(mFreeGallery);
    }

    public void setFreeGallery(String[] freeGallery) {
        this.mFreeGallery = freeGallery;
    }

    public MediaVideos getVideos() {
        return mVideos;
    }

    /**
     * This is the only setter for mVideos, and it stores the object unchanged.
     */
    public void setVidoes(MediaVideos videos) {
        this.mVideos = videos;
    }

}
