package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A priority placement: shaped like a sponsor ad, listed at the top of the results when there is
 * no sponsor.
 */
public class PriorityAdCompany extends SponsorAdCompany {

    public PriorityAdCompany() {
    }

    protected PriorityAdCompany(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PriorityAdCompany> CREATOR = new Parcelable.Creator<PriorityAdCompany>() {
        @Override
        public PriorityAdCompany createFromParcel(Parcel in) {
            return new PriorityAdCompany(in);
        }

        @Override
        public PriorityAdCompany[] newArray(int size) {
            return new PriorityAdCompany[size];
        }
    };
}
