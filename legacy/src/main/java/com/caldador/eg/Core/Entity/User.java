/*
 * The first name, last name and user name come from JSON, plus an optional token that Gson also
 * writes under "token" whenever a User is serialized. All four strings go through the Parcel, in
 * the order first name, last name, user name, token.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * The author of a review. A review being written carries the user's sign-in token.
 */
public class User extends AbstractEntity implements Parcelable {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("userName")
    private String mUserName;

    /**
     * Serialized like the other fields, so the token is part of any JSON made from a User once it
     * is set. It is also written into parcels.
     */
    @SerializedName("token")
    private String mToken;

    public User() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. A new field must be added at
     * the same place in both methods.
     */
    protected User(Parcel in) {
        mFirstName = in.readString();
        mLastName = in.readString();
        mUserName = in.readString();
        mToken = in.readString();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * The only setter, so the token is the one field that can change after deserialization.
     */
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mUserName);
        dest.writeString(mToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
