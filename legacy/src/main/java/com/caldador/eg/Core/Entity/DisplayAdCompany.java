/*
 * Wraps the server's "adInfo" object so callers read the title, description, video id, logo and
 * first action through getters. Each getter gives null when adInfo is absent. The parcel holds the
 * parent's fields first and the nested DisplayAdInfo after them, and the Parcel constructor reads
 * them back in that order.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

/**
 * A display ad among the search results: title, description, a logo or a YouTube video, and the
 * actions (call, open a link, navigate) it offers.
 */
public class DisplayAdCompany extends AdCompany {

    @SerializedName("adInfo")
    private DisplayAdInfo mAdInfo;

    public DisplayAdCompany() {
    }

    /**
     * The DisplayAdInfo class loader lets readParcelable find the nested CREATOR. This read must
     * come after super(in), because writeToParcel appends adInfo after the parent's data.
     */
    protected DisplayAdCompany(Parcel in) {
        super(in);
        mAdInfo = in.readParcelable(DisplayAdInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mAdInfo, flags);
    }

    public String getTitle() {
        return mAdInfo == null ? null : mAdInfo.mTitle;
    }

    public String getDescription() {
        return mAdInfo == null ? null : mAdInfo.getDescription();
    }

    /**
     * Null when there is no description.
     */
    public Spanned getDisplayableDescription() {
        // The description is treated as HTML markup, so "<b>Sale</b>" becomes the text Sale with a
        // bold span. getDescription is called once for the check and again for the conversion.
        return getDescription() == null ? null : Html.fromHtml(getDescription());
    }

    public String getVideoId() {
        return mAdInfo == null ? null : mAdInfo.mVideoId;
    }

    public String getLogo() {
        return mAdInfo == null ? null : mAdInfo.getIcon();
    }

    /**
     * Null when the ad offers no action.
     */
    public AdAction getFirstAction() {
        // Checks for a null adInfo, a null array and an empty array, in that order, so [0] is read
        // only when at least one action exists. For example, actions [] gives null and [call,
        // link] gives call.
        return mAdInfo == null || mAdInfo.mActions == null || mAdInfo.mActions.length == 0 ? null : mAdInfo.mActions[0];
    }

    public static final Parcelable.Creator<DisplayAdCompany> CREATOR = new Parcelable.Creator<DisplayAdCompany>() {
        @Override
        public DisplayAdCompany createFromParcel(Parcel in) {
            return new DisplayAdCompany(in);
        }

        @Override
        public DisplayAdCompany[] newArray(int size) {
            return new DisplayAdCompany[size];
        }
    };

    /**
     * Adds a title, a YouTube id and an array of actions to the description-bearing info. The
     * outer class reads these private fields directly, which Java allows for a nested class.
     */
    static class DisplayAdInfo extends RecommendedAdInfo {
        @SerializedName("title")
        private String mTitle;

        @SerializedName("youtubeId")
        private String mVideoId;

        @SerializedName("actions")
        private AdAction[] mActions;

        public DisplayAdInfo() {
        }

        /**
         * Layout is the parent's fields, then the title, the video id and the typed action array.
         * createTypedArray pairs with writeTypedArray, so a null array comes back as null.
         */
        protected DisplayAdInfo(Parcel in) {
            super(in);
            mTitle = in.readString();
            mVideoId = in.readString();
            mActions = in.createTypedArray(AdAction.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(mTitle);
            dest.writeString(mVideoId);
            dest.writeTypedArray(mActions, flags);
        }

        public static final Parcelable.Creator<DisplayAdInfo> CREATOR = new Parcelable.Creator<DisplayAdInfo>() {
            @Override
            public DisplayAdInfo createFromParcel(Parcel in) {
                return new DisplayAdInfo(in);
            }

            @Override
            public DisplayAdInfo[] newArray(int size) {
                return new DisplayAdInfo[size];
            }
        };
    }
}
