/*
 * Holds one time estimate for a product, filled by Gson from the JSON keys in the SerializedName
 * annotations and passed between Android components as a Parcelable. The protected Parcel
 * constructor and writeToParcel must handle the four fields in the same order: product id, display
 * name, estimate, localized name.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * Represents an Time estimate for Uber product
 *
 **/
public class UberTimeEstimate extends AbstractEntity implements NetworkEntity, Parcelable
{
    /** Parcel */
    public static final Creator<UberTimeEstimate> CREATOR = new Creator<UberTimeEstimate>()
    {
        @Override
        public UberTimeEstimate createFromParcel(Parcel in)
        {
            // Delegates to the protected constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new UberTimeEstimate(in);
        }

        @Override
        public UberTimeEstimate[] newArray(int size)
        {
            return new UberTimeEstimate[size];
        }
    };

    /** ProductId */
    @SerializedName("product_id")
    private String  mProductId;
    /** Name */
    @SerializedName("display_name")
    private String  mDisplayName;
    /** Estimate */
    @SerializedName("estimate")
    private int     mEstimateInSecs;
    /** LocalName */
    @SerializedName("localized_display_name")
    private String  mLocalDisplayName;

    /**
     * Constructor
     */
    public UberTimeEstimate()
    {
    }

    /**
     * Protected constructor required for CREATOR object.
     * @param in
     */
    protected UberTimeEstimate(Parcel in) {
        // Reads must follow the write order exactly (string, string, int, string); swapping the
        // two leading strings on one side only would silently exchange product id and display
        // name.
        mProductId = in.readString();
        mDisplayName = in.readString();
        mEstimateInSecs = in.readInt();
        mLocalDisplayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(mProductId);
        parcel.writeString(mDisplayName);
        // The estimate is the only int, written between the strings, so readInt in the constructor
        // must sit at the matching third position.
        parcel.writeInt(mEstimateInSecs);
        parcel.writeString(mLocalDisplayName);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    public String getProductId()
    {
        return mProductId;
    }

    public void setProductId(final String productId)
    {
        mProductId = productId;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public void setDisplayName(final String displayName)
    {
        mDisplayName = displayName;
    }

    /**
     * Returns the stored value unconverted; it stays 0 when neither Gson nor the setter has set
     * it, since that is the int default.
     */
    public int getEstimateInSeconds()
    {
        return mEstimateInSecs;
    }

    public void setEstimateInSeconds(final int estimateInSeconds)
    {
        mEstimateInSecs = estimateInSeconds;
    }

    public String getLocalDisplayName()
    {
        return mLocalDisplayName;
    }

    public void setLocalDisplayName(final String localDisplayName)
    {
        mLocalDisplayName = localDisplayName;
    }
}
