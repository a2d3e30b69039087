/*
 * Holds the full profile of one company: the fields Gson fills from a profile response, on top of
 * what Company already carries. The class also serializes itself to an Android Parcel so it can be
 * passed between components. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, each after the superclass part. Most array getters turn null into an empty
 * array, so callers can loop without checking. The logo, cover, photo and video getters all read
 * through the nested ProfileMedia.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Utils.TextUtils;

public class ProfileCompany extends Company {

    @SerializedName("categories")
    private Category[] mCategories;
    @SerializedName("phones")
    private Phone[] mPhones;
    @SerializedName("latLng")
    private LatLng mLocation;
    @SerializedName("urls")
    private CompanyUrls mUrls;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("workingHours")
    private WorkingHours mWorkingHours;
    @SerializedName("shortDesc")
    private String mShortDescription;
    @SerializedName("rating")
    private float mRating;
    @SerializedName("media")
    private ProfileMedia mMedia;
    @SerializedName("numberOfReviews")
    private int mReviewCount;
    @SerializedName("reviews")
    private CompanyReview[] mReviews;
    @SerializedName("branches")
    private Company[] mBranches;
    @SerializedName("isAdvertiser")
    private boolean mIsAdvertiser;
    @SerializedName("showWorkingHours")
    private boolean mHasWorkingHoursService;
    @Expose(deserialize = false)
    private TakeOverAdCompany mTakeOver;
    @Expose(deserialize = false)
    private AlsoRecommendedCompany[] mAlsoRecommendedCompanies;

    /**
     * Rebuilds instances from a Parcel through the protected constructor, so subclasses that add
     * fields need their own CREATOR.
     */
    public static final Parcelable.Creator<ProfileCompany> CREATOR = new Parcelable.Creator<ProfileCompany>() {
        @Override
        public ProfileCompany createFromParcel(Parcel in) {
            return new ProfileCompany(in);
        }

        @Override
        public ProfileCompany[] newArray(int size) {
            return new ProfileCompany[size];
        }
    };

    public ProfileCompany() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with super(in). Moving
     * any one read, or reading a nullable parcelable with a different call, shifts every later
     * field. The two booleans travel as single bytes, where any nonzero byte means true.
     */
    protected ProfileCompany(Parcel in) {
        super(in);
        mCategories = in.createTypedArray(Category.CREATOR);
        mPhones = in.createTypedArray(Phone.CREATOR);
        mLocation = in.readParcelable(LatLng.class.getClassLoader());
        mUrls = in.readParcelable(CompanyUrls.class.getClassLoader());
        mEmail = in.readString();
        mWorkingHours = in.readParcelable(WorkingHours.class.getClassLoader());
        mShortDescription = in.readString();
        mRating = in.readFloat();
        mMedia = in.readParcelable(ProfileMedia.class.getClassLoader());
        mReviewCount = in.readInt();
        mReviews = in.createTypedArray(CompanyReview.CREATOR);
        mBranches = in.createTypedArray(Company.CREATOR);
        mIsAdvertiser = in.readByte() != 0;
        mHasWorkingHoursService = in.readByte() != 0;
        mTakeOver = in.readParcelable(TakeOverAdCompany.class.getClassLoader());
        mAlsoRecommendedCompanies = in.createTypedArray(AlsoRecommendedCompany.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must go first because the Parcel constructor calls super(in)
        // before reading anything here.
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(mCategories, flags);
        dest.writeTypedArray(mPhones, flags);
        dest.writeParcelable(mLocation, flags);
        dest.writeParcelable(mUrls, flags);
        dest.writeString(mEmail);
        dest.writeParcelable(mWorkingHours, flags);
        dest.writeString(mShortDescription);
        dest.writeFloat(mRating);
        dest.writeParcelable(mMedia, flags);
        dest.writeInt(mReviewCount);
        dest.writeTypedArray(mReviews, flags);
        dest.writeTypedArray(mBranches, flags);
        // Parcel has no boolean write here, so true goes out as byte 1 and false as byte 0.
        dest.writeByte((byte) (mIsAdvertiser ? 1 : 0));
        dest.writeByte((byte) (mHasWorkingHoursService ? 1 : 0));
        dest.writeParcelable(mTakeOver, flags);
        dest.writeTypedArray(mAlsoRecommendedCompanies, flags);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public Category[] getCategories() {
        // Each call on a null field returns a new empty array, and the field itself stays null.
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

    public CompanyUrls getUrls() {
        return mUrls;
    }

    public void setUrls(CompanyUrls urls) {
        this.mUrls = urls;
    }

    public String getEmail() {
        // Gson and the Parcel constructor set mEmail directly and bypass setEmail, so the value is
        // checked again on read. Anything that fails TextUtils.isEmail comes back as null.
        return TextUtils.isEmail(mEmail) ? mEmail : null;
    }

    public void setEmail(String email) {
        // An address that fails the check is ignored, and the previous value stays in place.
        if (TextUtils.isEmail(email))
            this.mEmail = email;
    }

    public WorkingHours getWorkingHours() {
        return mWorkingHours;
    }

    public void setWorkingHours(WorkingHours workingHours) {
        this.mWorkingHours = workingHours;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public Spanned getDisplayableShortDescription() {
        // A null description becomes "" before Html.fromHtml, so callers always get a Spanned,
        // possibly empty.
        return Html.fromHtml(mShortDescription == null ? "" : mShortDescription);
    }

    public void setShortDescription(String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        this.mRating = rating;
    }

    public ProfileMedia getMedia() {
        return mMedia;
    }

    public void setMedia(ProfileMedia media) {
        this.mMedia = media;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.mReviewCount = reviewCount;
    }

    public CompanyReview[] getReviews() {
        // When the review count is zero or negative, the result is an empty array even if mReviews
        // holds entries. For example, count 0 with three reviews returns length 0.
        return mReviews != null && mReviewCount > 0 ? mReviews : new CompanyReview[0];
    }

    public void setReviews(CompanyReview[] reviews) {
        this.mReviews = reviews;
    }

    public Company[] getBranches() {
        return mBranches == null ? new Company[0] : mBranches;
    }

    public void setBranches(Company[] branches) {
        this.mBranches = branches;
    }

    public boolean isAdvertiser() {
        return mIsAdvertiser;
    }

    /**
     * Only the flag changes. mHasWorkingHoursService has its own setter.
     */
    public void setisAdvertiser(boolean isAdvertiser) {
        this.mIsAdvertiser = isAdvertiser;
    }

    public TakeOverAdCompany getTakeOver() {
        return mTakeOver;
    }

    public void setTakeOver(TakeOverAdCompany takeOver) {
        this.mTakeOver = takeOver;
    }

    /**
     * Returns the first logo from the media, or null when the media is null or its logo array is
     * null or empty.
     */
    public String getLogo() {
        if (mMedia != null) {
            String[] logos = mMedia.getLogos();

            if (logos != null && logos.length != 0)
                return logos[0];
        }

        return null;
    }

    /**
     * Uses the same first-element rule as getLogo, applied to the cover photos.
     */
    public String getCoverPhoto() {
        if (mMedia != null) {
            String[] covers = mMedia.getCoverPhotos();

            if (covers != null && covers.length != 0)
                return covers[0];
        }

        return null;
    }

    public String[] getPhotos() {
        // Only a missing media object becomes an empty array. Otherwise the result is whatever
        // ProfileMedia.getPhotos returns.
        return mMedia == null ? new String[0] : mMedia.getPhotos();
    }

    public String[] getYoutubeVideos() {
        // Falls back to an empty array at two levels: no media at all, or media without a videos
        // object.
        if (mMedia == null)
            return new String[0];

        MediaVideos videos = mMedia.getVideos();
        return videos == null ? new String[0] : videos.getYoutube();
    }

    public AlsoRecommendedCompany[] getAlsoRecommendedCompanies() {
        return mAlsoRecommendedCompanies == null ? new AlsoRecommendedCompany[0] : mAlsoRecommendedCompanies;
    }

    public void setAlsoRecommendedCompanies(AlsoRecommendedCompany[] alsoRecommendedCompanies) {
        this.mAlsoRecommendedCompanies = alsoRecommendedCompanies;
    }

    public boolean hasWorkingHoursService() {
        return mHasWorkingHoursService;
    }

    public void setHasWorkingHoursService(boolean hasWorkingHoursService) {
        this.mHasWorkingHoursService = hasWorkingHoursService;
    }
}
