/*
 * Carries everything known about one listed company: the summary fields used in lists, flags that
 * mark bold, ad, sponsor and banner placement, and profile data such as phones, photos, hours,
 * links, branches and reviews. It is a plain mutable holder whose getters return exactly what was
 * last set, with no copying or checks. Instances are written whole by Java serialization, for
 * example into a Favourite column, so every object reachable from its fields must also be
 * Serializable.
 */
package com.caldador.eg.Domain.Entity;

import com.caldador.eg.Domain.Entity.Abstracts.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field can then make objects serialized earlier fail to read back with
 * InvalidClassException.
 */
public class Company extends Entity implements Serializable {
    private int mId;
    private String mName;
    /**
     * Boxed, so it defaults to 0.0, but setRating may store null; unboxing the getter's result
     * then throws NullPointerException.
     */
    private Double mRating = 0.0;
    private int mNoReviews = 0;
    private String mIconURL;
    private Address mAddress;
    private LatLng mLatLng;
    //Entity Attributes
    private Boolean mIsBold = false;
    private Boolean mIsAd = false;
    private Boolean mIsSponsor = false;
    //Profile Attributes
    private String mEmail;
    /**
     * Profile collections stay null until they are set, unlike the counters above, so an absent
     * list and an empty one are distinct states.
     */
    private ArrayList<Phone> mPhones;
    private String mDescription;
    private ArrayList<String> mPhotos;
    private WorkingHours mWorkingHours;
    private ArrayList<Category> mCategories;
    private ArrayList<String> mVideosLinks;
    /**
     * Branches and recommendations hold further Company objects, so serializing one company also
     * writes those companies and all of their fields. Shared or circular references are written
     * once and restored as the same object.
     */
    private ArrayList<Company> mBranches;
    private String mCoverLink;
    private SocialLinks mSocialLinks;
    private Boolean mIsFloatingBanner = false;
    private Boolean mIsDisplayAd = false;
    /**
     * A banner can point back at a Company; when that is this company, serialization restores it
     * as the same instance.
     */
    private FloatingBanner mFloatingBanner;
    private ArrayList<RelatedCategory> mRelatedCategories;
    private ArrayList<Company> mRecommendedCompanies;
    private ArrayList<Review> mReviews;
    /**
     * Protected rather than private, so subclasses and classes in this package can read it
     * directly without calling getAdInfo.
     */
    protected AdInfo mAdInfo;


    /**
     * Leaves id at 0 and every reference field null; callers fill it in through the setters.
     */
    public Company() {
    }

    /**
     * Sets only the identity fields; rating and review count keep their 0 defaults and profile
     * data stays null.
     */
    public Company(int id, String name, Address address) {
        mId = id;
        mName = name;
        mAddress = address;
    }

    public FloatingBanner getFloatingBanner() {
        return mFloatingBanner;
    }

    public void setFloatingBanner(FloatingBanner floatingBanner) {
        this.mFloatingBanner = floatingBanner;
    }

    public Boolean getIsDisplayAd() {
        return mIsDisplayAd;
    }

    public void setIsDisplayAd(Boolean isDisplayAd) {
        this.mIsDisplayAd = isDisplayAd;
    }

    public Boolean getIsFloatingBanner() {
        return mIsFloatingBanner;
    }

    public void setIsFloatingBanner(Boolean isFloatingBanner) {
        this.mIsFloatingBanner = isFloatingBanner;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public Double getRating() {
        return mRating;
    }

    public void setRating(Double rating) {
        mRating = rating;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getNoReviews() {
        return mNoReviews;
    }

    public void setNoReviews(int noReviews) {
        this.mNoReviews = noReviews;
    }

    public String getIconURL() {
        return mIconURL;
    }

    public void setIconURL(String iconURL) {
        mIconURL = iconURL;
    }

    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address address) {
        this.mAddress = address;
    }

    public LatLng getLatlng() {
        return mLatLng;
    }

    public void setLatlng(LatLng latLng) {
        this.mLatLng = latLng;
    }

    public Boolean getIsAd() {
        return mIsAd;
    }

    public void setIsAd(Boolean isAd) {
        mIsAd = isAd;
    }

    public Boolean getIsBold() {
        return mIsBold;
    }

    public void setIsBold(Boolean isBold) {
        mIsBold = isBold;
    }

    public Boolean getIsSponsor() {
        return mIsSponsor;
    }

    public void setIsSponsor(Boolean isSponsor) {
        mIsSponsor = isSponsor;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this company; the same
     * holds for every list getter below.
     */
    public ArrayList<Phone> getPhones() {
        return mPhones;
    }

    public void setPhones(ArrayList<Phone> phones) {
        mPhones = phones;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public ArrayList<String> getPhotos() {
        return mPhotos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.mPhotos = photos;
    }

    public WorkingHours getWorkingHours() {
        return mWorkingHours;
    }

    public void setWorkingHours(WorkingHours workingHours) {
        this.mWorkingHours = workingHours;
    }

    public ArrayList<Category> getCategories() {
        return mCategories;
    }

    public void setCategories(ArrayList<Category> categories) {
        mCategories = categories;
    }

    public ArrayList<String> getVideosLinks() {
        return mVideosLinks;
    }

    public void setVideosLinks(ArrayList<String> videosLinks) {
        this.mVideosLinks = videosLinks;
    }

    public ArrayList<Company> getBranches() {
        return mBranches;
    }

    public void setBranches(ArrayList<Company> branches) {
        this.mBranches = branches;
    }

    public String getCoverLink() {
        return mCoverLink;
    }

    public void setCoverLink(String coverLink) {
        this.mCoverLink = coverLink;
    }

    public SocialLinks getSocialLinks() {
        return mSocialLinks;
    }

    public void setSocialLinks(SocialLinks socialLinks) {
        this.mSocialLinks = socialLinks;
    }

    public void setRelatedCategories(ArrayList<RelatedCategory> mRelatedCategories) {
        this.mRelatedCategories = mRelatedCategories;
    }

    public ArrayList<RelatedCategory> getRelatedCategories() {
        return mRelatedCategories;
    }

    public ArrayList<Company> getRecommendedCompanies() {
        return mRecommendedCompanies;
    }

    public void setRecommendedCompanies(ArrayList<Company> recommendedCompanies) {
        this.mRecommendedCompanies = recommendedCompanies;
    }

    public ArrayList<Review> getReviews() {
        return mReviews;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.mReviews = reviews;
    }

    public void setAdInfo(AdInfo companyDisplayAdsInfo) {
        mAdInfo = companyDisplayAdsInfo;
    }

    public AdInfo getAdInfo() {
        return mAdInfo;
    }
}
