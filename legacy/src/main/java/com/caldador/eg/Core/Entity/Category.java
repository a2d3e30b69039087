/*
 * A category with a numeric id and a name. Gson fills them from the "id" and "name" keys, and the
 * Parcel carries the same two fields in the same order.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class Category extends AbstractEntity implements NetworkEntity, Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    public Category() {
    }

    /**
     * Reads the int and then the string, mirroring writeToParcel. A new field has to be added at
     * the same position on both sides.
     */
    protected Category(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
