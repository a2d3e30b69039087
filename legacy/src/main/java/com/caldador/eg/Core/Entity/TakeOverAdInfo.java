package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ad info of a takeover banner: the banner image and, as the description, the link it opens.
 */
public class TakeOverAdInfo extends RecommendedAdInfo {

    public TakeOverAdInfo() {
    }

    protected TakeOverAdInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TakeOverAdInfo> CREATOR = new Parcelable.Creator<TakeOverAdInfo>() {
        @Override
        public TakeOverAdInfo createFromParcel(Parcel in) {
            return new TakeOverAdInfo(in);
        }

        @Override
        public TakeOverAdInfo[] newArray(int size) {
            return new TakeOverAdInfo[size];
        }
    };
}
