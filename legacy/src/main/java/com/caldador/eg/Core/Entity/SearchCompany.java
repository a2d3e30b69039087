/*
 * A company as it appears in search results: categories, phones, a location and basic media on top
 * of Company. Gson fills the fields, and the Parcel code writes and reads them in matching order
 * after the superclass part. The logo getter and setter work through the nested CompanyMedia
 * rather than a field of their own.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class SearchCompany extends Company {

    @SerializedName("categories")
    private Category[] mCategories;
    @SerializedName("phones")
    private Phone[] mPhones;
    @SerializedName("latLng")
    private LatLng mLocation;
    @SerializedName("media")
    private CompanyMedia mMedia;

    public static final Parcelable.Creator<SearchCompany> CREATOR = new Parcelable.Creator<SearchCompany>() {
        @Override
        public SearchCompany createFromParcel(Parcel in) {
            return new SearchCompany(in);
        }

        @Override
        public SearchCompany[] newArray(int size) {
            return new SearchCompany[size];
        }
    };

    public SearchCompany() {
    }

    protected SearchCompany(Parcel in) {
        super(in);
        // readParcelableArray returns a Parcelable[], so copy into the typed array
        Parcelable[] categories = in.readParcelableArray(Category.class.getClassLoader());
        // A null array written by writeParcelableArray comes back null and stays null here.
        // getCategories still returns an empty array for it.
        mCategories = categories == null ? null : Arrays.copyOf(categories, categories.length, Category[].class);
        Parcelable[] phones = in.readParcelableArray(Phone.class.getClassLoader());
        mPhones = phones == null ? null : Arrays.copyOf(phones, phones.length, Phone[].class);
        mLocation = in.readParcelable(LatLng.class.getClassLoader());
        mMedia = in.readParcelable(CompanyMedia.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Uses writeParcelableArray, which stores each element's class name, so the constructor
        // must read with readParcelableArray rather than a typed-array call.
        dest.writeParcelableArray(mCategories, flags);
        dest.writeParcelableArray(mPhones, flags);
        dest.writeParcelable(mLocation, flags);
        dest.writeParcelable(mMedia, flags);
    }

    public Category[] getCategories() {
        return mCategories == null ? new Category[0] : mCategories;
    }

    public void setCategories(Category[] categories) {
        this.mCategories = categories;
    }

    public Phone[] getPhones() {
        return mPhones == null ? new Phone[0] : mPhones;
    }

    public void setPhones(Phone[] phones) {
        this.mPhones = phones;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        this.mLocation = location;
    }

    /**
     * Returns the first logo, or null when there is no media or the logo array is empty.
     */
    public String getLogo() {
        return (mMedia == null || mMedia.getLogos().length == 0) ?
                null : mMedia.getLogos()[0];
    }

    /**
     * Replaces the whole media object with a new one that holds only this logo, so any media set
     * earlier is dropped.
     */
    public void setLogo(String logo) {
        this.mMedia = new CompanyMedia();
        mMedia.setLogos(new String[]{logo});
    }

}
