/*
 * Coordinates used by three paths. Gson fills latitude, longitude and range from JSON; ORMLite
 * stores only the latitude, the longitude and a generated id; the Parcel carries every field
 * except the database id. Accuracy and time have no JSON key or column, so they reach other
 * components only through the setters and the parcel.
 */
package com.caldador.eg.Core.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;

/**
 * A point. The server adds its distance in metres from the request's location as "range";
 * a device fix also carries its accuracy and time. Only the coordinates are stored.
 */
@DatabaseTable(tableName = "LatLng")
public class LatLng extends AbstractEntity implements NetworkEntity, DatabaseEntity, Parcelable {

    /**
     * The database generates this id on insert. It is not parcelled, so a LatLng rebuilt from a
     * Parcel has id 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int mDbId;

    @SerializedName("latitude")
    @DatabaseField(columnName = "latitude")
    private double mLatitude;

    @SerializedName("longitude")
    @DatabaseField(columnName = "longitude")
    private double mLongitude;

    /**
     * Set only from JSON. It has no column, so a row read back from the database has range 0.
     */
    @SerializedName("range")
    private float mDistanceRange;

    /**
     * Accuracy and time have neither a JSON key nor a column. Only the setters and the parcel
     * carry them.
     */
    private float mAccuracy;

    private long mTime;

    public LatLng() {
    }

    /**
     * Reads latitude, longitude, range, accuracy and time, matching writeToParcel field for field.
     * The database id is left out on both sides.
     */
    protected LatLng(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mDistanceRange = in.readFloat();
        mAccuracy = in.readFloat();
        mTime = in.readLong();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getDistanceRange() {
        return mDistanceRange;
    }

    public void setAccuracy(float accuracy) {
        mAccuracy = accuracy;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeFloat(mDistanceRange);
        dest.writeFloat(mAccuracy);
        dest.writeLong(mTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
