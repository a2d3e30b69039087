/*
 * Holds a branch's weekly schedule: a flag for being open around the clock plus one
 * WorkingTimeInterval per weekday, mapped by Gson from the JSON keys in the annotations. For
 * parcelling, the flag goes first as a byte, then the seven intervals in the order Saturday,
 * Sunday, Monday through Friday; the Parcel constructor reads them back in the same sequence. The
 * flag and the intervals are stored independently, and nothing here derives one from the other.
 * Any day can be null, for example when its key is missing from the JSON, and this survives a
 * parcel round trip.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * Represents an working hours of given branch
 *
 **/
public class WorkingHours extends AbstractEntity implements Parcelable
{
    /** Parcel */
    public static final Creator<WorkingHours> CREATOR = new Creator<WorkingHours>()
    {
        @Override
        public WorkingHours createFromParcel(Parcel in)
        {
            return new WorkingHours(in);
        }

        @Override
        public WorkingHours[] newArray(int size)
        {
            return new WorkingHours[size];
        }
    };

    /** IsOpenAllTime flag */
    @SerializedName("isTwentyFourHours")
    private boolean     isOpenAllTime;
    /** Sat working hours interval */
    @SerializedName("saturday")
    private WorkingTimeInterval mSat;
    /** Sun working hours interval */
    @SerializedName("sunday")
    private WorkingTimeInterval mSun;
    /** Mon working hours interval */
    @SerializedName("monday")
    private WorkingTimeInterval mMon;
    /** Tue working hours interval */
    @SerializedName("tuesday")
    private WorkingTimeInterval mTue;
    /** Wed working hours interval */
    @SerializedName("wednesday")
    private WorkingTimeInterval mWed;
    /** Thu working hours interval */
    @SerializedName("thursday")
    private WorkingTimeInterval mThu;
    /** Fri working hours interval */
    @SerializedName("friday")
    private WorkingTimeInterval mFri;

    /**
     * Default constructor
     */
    public WorkingHours()
    {
    }

    /**
     * Protected constructor required for CREATOR object.
     * @param in
     */
    protected WorkingHours(Parcel in)
    {
        // Parcel has no plain boolean field here, so the flag travels as a byte: true becomes 1
        // and false 0, and on reading any non-zero byte counts as true.
        isOpenAllTime = in.readByte() != 0;
        // The WorkingTimeInterval class loader lets readParcelable resolve the class name that
        // writeParcelable stored; the reads go Saturday, Sunday, then Monday to Friday, matching
        // writeToParcel, and a mismatch would put hours on the wrong day.
        mSat = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mSun = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mMon = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mTue = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mWed = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mThu = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
        mFri = in.readParcelable(WorkingTimeInterval.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOpenAllTime ? 1 : 0));
        // writeParcelable writes the class name before the contents and only a null marker for a
        // null day, which is why a missing interval reads back as null rather than breaking the
        // sequence.
        dest.writeParcelable(mSat, flags);
        dest.writeParcelable(mSun, flags);
        dest.writeParcelable(mMon, flags);
        dest.writeParcelable(mTue, flags);
        dest.writeParcelable(mWed, flags);
        dest.writeParcelable(mThu, flags);
        dest.writeParcelable(mFri, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    /**
     * Reports only the stored flag; the per-day intervals are not consulted.
     */
    public boolean isOpenAllTime() {
        return isOpenAllTime;
    }

    public void setOpenAllTime(boolean openAllTime) {
        isOpenAllTime = openAllTime;
    }

    /**
     * May return null when Saturday was absent from the JSON or was parcelled as null; the other
     * day getters behave the same way.
     */
    public WorkingTimeInterval getSat() {
        return mSat;
    }

    public void setSat(WorkingTimeInterval sat) {
        mSat = sat;
    }

    public WorkingTimeInterval getSun() {
        return mSun;
    }

    public void setSun(WorkingTimeInterval sun) {
        mSun = sun;
    }

    public WorkingTimeInterval getMon() {
        return mMon;
    }

    public void setMon(WorkingTimeInterval mon) {
        mMon = mon;
    }

    public WorkingTimeInterval getTue() {
        return mTue;
    }

    public void setTue(WorkingTimeInterval tue) {
        mTue = tue;
    }

    public WorkingTimeInterval getWed() {
        return mWed;
    }

    public void setWed(WorkingTimeInterval wed) {
        mWed = wed;
    }

    public WorkingTimeInterval getThu() {
        return mThu;
    }

    public void setThu(WorkingTimeInterval thu) {
        mThu = thu;
    }

    public WorkingTimeInterval getFri() {
        return mFri;
    }

    public void setFri(WorkingTimeInterval fri) {
        mFri = fri;
    }
}
