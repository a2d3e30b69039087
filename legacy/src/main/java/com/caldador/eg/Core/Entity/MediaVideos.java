/*
 * Holds the array found under the JSON key "youtube" and passes it through a Parcel as a string
 * array.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * A company's videos: YouTube video ids.
 */
public class MediaVideos extends AbstractEntity implements Parcelable {

    @SerializedName("youtube")
    private String[] mYoutube;

    public MediaVideos() {
    }

    /**
     * createStringArray pairs with writeStringArray, so a null array comes back as null and an
     * empty one as empty.
     */
    protected MediaVideos(Parcel in) {
        mYoutube = in.createStringArray();
    }

    /**
     * Returns the field itself, so changes made to the returned array show in this object.
     */
    public String[] getYoutube() {
        return mYoutube;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mYoutube);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MediaVideos> CREATOR = new Parcelable.Creator<MediaVideos>() {
        @Override
        public MediaVideos createFromParcel(Parcel in) {
            return new MediaVideos(in);
        }

        @Override
        public MediaVideos[] newArray(int size) {
            return new MediaVideos[size];
        }
    };
}
