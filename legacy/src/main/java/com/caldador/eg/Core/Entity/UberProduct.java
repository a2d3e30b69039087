package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * Holds data related to a certain uber product .
 *
 */
public class UberProduct extends AbstractEntity  implements NetworkEntity, Parcelable{
    @SerializedName("product_id")
    private String mId; // Unique identifier representing a specific product for a given latitude & longitude (ex: UberX)
    @SerializedName("short_description")
    private String mShortDescription; // Short description of product (ex: uberX)
    @SerializedName("description")
    private String mDescription; // Description of product (ex: affordable everyday rides)
    @SerializedName("display_name")
    private String mDisplayName; // Display name of product
    @SerializedName("capacity")
    private int mCapacity; // Maximum number of people that can fit in a vehicle (unit: people)
    @SerializedName("image")
    private String mImage; // Image URL representing the product
    @SerializedName("shared")
    private boolean mShared; // True if the product is shared.
    @SerializedName("price_details")
    private UberProductPriceDetail mPriceDetails; // Set of information required to compute cost estimates (ie: surge multiplier, flat fee, etc)

    public UberProduct(){
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be made in both
     * places.
     */
    protected UberProduct(Parcel in) {
        mId = in.readString();
        mShortDescription = in.readString();
        mDescription = in.readString();
        mDisplayName = in.readString();
        mCapacity = in.readInt();
        mImage = in.readString();
        // The boolean travels as one byte: 1 is written for true, 0 for false, and any non-zero
        // byte reads back as true.
        mShared = in.readByte() != 0;
        // Price details may be null; writeParcelable records the null and readParcelable restores
        // it.
        mPriceDetails = in.readParcelable(UberProductPriceDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mShortDescription);
        parcel.writeString(mDescription);
        parcel.writeString(mDisplayName);
        parcel.writeInt(mCapacity);
        parcel.writeString(mImage);
        parcel.writeByte((byte) (mShared ? 1 : 0));
        parcel.writeParcelable(mPriceDetails, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild instances. UberProductsContainer also uses it
     * to read typed arrays.
     */
    public static final Creator<UberProduct> CREATOR = new Creator<UberProduct>() {
        @Override
        public UberProduct createFromParcel(Parcel in) {
            return new UberProduct(in);
        }

        @Override
        public UberProduct[] newArray(int size) {
            return new UberProduct[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setShortDescription(String mShortDescription) {
        this.mShortDescription = mShortDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public int getCapacity() {
        return mCapacity;
    }

    public void setCapacity(int mCapacity) {
        this.mCapacity = mCapacity;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public boolean isShared() {
        return mShared;
    }

    public void setShared(boolean mShared) {
        this.mShared = mShared;
    }

    public UberProductPriceDetail getPriceDetails() {
        return mPriceDetails;
    }

    public void setPriceDetails(UberProductPriceDetail mPriceDetails) {
        this.mPriceDetails = mPriceDetails;
    }
}
