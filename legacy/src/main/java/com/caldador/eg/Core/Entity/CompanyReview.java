/*
 * A user's review of a company, sent to and read from the network by Gson and passed as a
 * Parcelable. The @Expose flags split fields by direction: id, source, date and user are read from
 * responses but not sent, while the token is sent but not read. These flags take effect only when
 * the Gson instance excludes fields that lack @Expose. The parcel writes fields in a fixed order,
 * with the user written inline at the end.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

public class CompanyReview extends AbstractEntity implements NetworkEntity, Parcelable {

	@Expose(serialize = false)
	@SerializedName("id")
	private int mId;
	
	@SerializedName("companyId")
	private int mCompanyId;
	
	@SerializedName("ratingNumber")
	private float mRating;
	
	@SerializedName("title")
	private String mTitle;
	
	@SerializedName("comments")
	private String mComment;
	
	@SerializedName("language")
	private String mLanguage;
	
	@Expose(serialize = false)
	@SerializedName("reviewedOn")
	private String mSource;
	
	@Expose(serialize = false)
	@SerializedName("addedDate")
	private String mDateAdded;

	/**
	 * Filled by setUser from the user's token, since deserialize = false keeps it out of parsed
	 * responses.
	 */
	@Expose(deserialize = false)
	@SerializedName("token")
	private String mToken;

	@Expose(serialize = false)
	@SerializedName("user")
	private User mUser;

	public CompanyReview() {
	}

	public CompanyReview (Parcel in) {
		this.mId = in.readInt();
		this.mCompanyId = in.readInt();
		this.mRating = in.readFloat();
		this.mTitle = in.readString();
		this.mComment = in.readString();
		this.mLanguage = in.readString();
		this.mSource = in.readString();
		this.mDateAdded = in.readString();
		this.mToken = in.readString();
		// Reads the user's fields inline through User.CREATOR, matching the direct writeToParcel
		// call below. There is no null marker, so both sides assume a user is present.
		this.mUser = User.CREATOR.createFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel source, int flags) {
		source.writeInt(this.mId);
		source.writeInt(this.mCompanyId);
		source.writeFloat(this.mRating);
		source.writeString(this.mTitle);
		source.writeString(this.mComment);
		source.writeString(this.mLanguage);
		source.writeString(this.mSource);
		source.writeString(this.mDateAdded);
		source.writeString(this.mToken);
		// Needs a non-null mUser, since it is written without a null check.
		this.mUser.writeToParcel(source, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getId() {
		return mId;
	}

	public void setId(int Id) {
		this.mId = Id;
	}

	public int getCompanyId() {
		return mCompanyId;
	}

	public void setCompanyId(int CompanyId) {
		this.mCompanyId = CompanyId;
	}
	
	public float getRating() {
		return mRating;
	}

	public void setRating(float Rating) {
		this.mRating = Rating;
	}
	
	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String Title) {
		this.mTitle = Title;
	}
	
	public String getComment() {
		return mComment;
	}

	public void setComment(String Comment) {
		this.mComment = Comment;
	}
	
	public String getLanguage() {
		return mLanguage;
	}

	public void setLanguage(String Language) {
		this.mLanguage = Language;
	}
	
	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		this.mSource = source;
	}
	
	public String getDateAdded() {
		return mDateAdded;
	}

	public void setDateAdded(String DateAdded) {
		this.mDateAdded = DateAdded;
	}

	public User getUser() {
		return mUser;
	}

	/**
	 * Also copies the user's token into mToken, so user must be non-null and must already hold the
	 * token to be sent.
	 */
	public void setUser(User user) {
		mUser = user;
		mToken = user.getToken();
	}

	/**
	 * Set only through setUser or the parcel.
	 */
	public String getToken() {
		return mToken;
	}
	public static final Parcelable.Creator<CompanyReview> CREATOR
			= new Parcelable.Creator<CompanyReview>() {
		public CompanyReview createFromParcel(Parcel in) {
			return new CompanyReview (in);
		}

		public CompanyReview[] newArray(int size) {
			return new CompanyReview[size];
		}
	};
}
