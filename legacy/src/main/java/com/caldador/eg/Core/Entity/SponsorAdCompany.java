/*
 * Parcelable sponsor ad entry that Gson fills from JSON and that adds categories, phones, a
 * location, media and ad info to AdCompany. The Parcel constructor and writeToParcel both handle
 * the superclass first and then this class's five fields in one fixed order, and they must stay in
 * step. The array getters fall back to empty arrays and the ad id falls back to 0. setAdId creates
 * the ad info object on demand.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Represents data related to sponsor ad companies.
 *
 */
public class SponsorAdCompany extends AdCompany {
    @SerializedName("categories")
    private Category[] mCategories;
    @SerializedName("phones")
    private Phone[] mPhones;
    @SerializedName("latLng")
    private LatLng mLocation;
    @SerializedName("media")
    private CompanyMedia mMedia;
    @SerializedName("adInfo")
    private BaseAdInfo mAdInfo;

    public SponsorAdCompany(){super();}

    /**
     * Must read in the same order writeToParcel writes: superclass fields, then categories,
     * phones, location, media and ad info.
     */
    protected SponsorAdCompany(Parcel in) {
        super(in);
        // readParcelableArray always returns a Parcelable[], so copy into typed arrays
        Parcelable[] categories = in.readParcelableArray(Category[].class.getClassLoader());
        // A null array stays null. Otherwise copyOf builds a Category[] of equal length, because a
        // Parcelable[] cannot be cast to Category[]. Every element must be a Category or copyOf
        // throws ArrayStoreException.
        mCategories = categories == null ? null : Arrays.copyOf(categories, categories.length, Category[].class);
        Parcelable[] phones = in.readParcelableArray(Phone[].class.getClassLoader());
        mPhones = phones == null ? null : Arrays.copyOf(phones, phones.length, Phone[].class);
        mLocation = in.readParcelable(LatLng.class.getClassLoader());
        mMedia = in.readParcelable(CompanyMedia.class.getClassLoader());
        mAdInfo = in.readParcelable(BaseAdInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelableArray(mCategories, flags);
        dest.writeParcelableArray(mPhones, flags);
        dest.writeParcelable(mLocation, flags);
        dest.writeParcelable(mMedia, flags);
        dest.writeParcelable(mAdInfo, flags);
    }

    public Category[] getCategories() {
        return mCategories==null ? new Category[0] : mCategories;
    }

    public void setCategories(Category[] categories) {
        mCategories = categories;
    }

    public Phone[] getPhones() {
        return mPhones==null ? new Phone[0] : mPhones;
    }

    public void setPhones(Phone[] phones) {
        mPhones = phones;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }

    public int getAdId() {
        // With no ad info attached, the ad id reads as 0.
        return mAdInfo ==null ? 0 : mAdInfo.getId();
    }

    public void setAdId(int adId) {
        // Creates an empty BaseAdInfo first when none exists, so an entry parsed without adInfo
        // can still take an id; its other ad info fields keep their defaults.
        if(mAdInfo ==null)
            mAdInfo = new BaseAdInfo();
        mAdInfo.setId(adId);
    }

    public String getLogo() {
        // Returns the first logo string, or null when media is absent or lists no logos.
        return mMedia==null || mMedia.getLogos().length==0 ? null : mMedia.getLogos()[0];
    }

    public CompanyMedia getMedia() {
        return mMedia;
    }

    public void setMedia(CompanyMedia media) {
        this.mMedia = media;
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor; newArray only
     * allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<SponsorAdCompany> CREATOR = new Parcelable.Creator<SponsorAdCompany>() {
        @Override
        public SponsorAdCompany createFromParcel(Parcel in) {
            return new SponsorAdCompany(in);
        }

        @Override
        public SponsorAdCompany[] newArray(int size) {
            return new SponsorAdCompany[size];
        }
    };
}
