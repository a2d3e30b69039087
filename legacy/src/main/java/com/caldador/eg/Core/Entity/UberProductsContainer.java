/*
 * Parcelable holder for the Uber products array that Gson reads from the "products" key; the array
 * is parcelled as a typed array and UberProduct.CREATOR rebuilds each element.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * Holds list of Uber {@link UberProduct} objects and its data
 *
 */
public class UberProductsContainer extends AbstractEntity implements Parcelable {
    @SerializedName("products")
    private UberProduct[] mProducts;

    public UberProductsContainer(){
        super();
    }

    protected UberProductsContainer(Parcel in) {
        // Must read back exactly what writeToParcel writes; a null array written there is
        // recreated as null.
        mProducts = in.createTypedArray(UberProduct.CREATOR);
    }

    public static final Creator<UberProductsContainer> CREATOR = new Creator<UberProductsContainer>() {
        @Override
        public UberProductsContainer createFromParcel(Parcel in) {
            return new UberProductsContainer(in);
        }

        @Override
        public UberProductsContainer[] newArray(int size) {
            return new UberProductsContainer[size];
        }
    };

    public UberProduct[] getProducts() {
        // There is no empty-array fallback here, so this can be null.
        return mProducts;
    }

    public void setProducts(UberProduct[] products) {
        this.mProducts = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedArray(mProducts, i);
    }
}
