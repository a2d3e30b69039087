/*
 * Records a company's weekly opening times as one Interval per weekday, starting from Saturday,
 * plus a flag for places that never close.
 */
package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

public class WorkingHours implements Serializable {

    /**
     * A day left unset stays null, and readers must tell that apart from a day that has an
     * interval.
     */
    private Interval mSaturday;
    private Interval mSunday;
    private Interval mMonday;
    private Interval mTuesday;
    private Interval mWednesday;
    private Interval mThursday;
    private Interval mFriday;
    /**
     * Independent of the day intervals: setting it does not clear them, so code should check this
     * flag before reading per-day hours. It is a primitive, so unlike the Boolean flags in Company
     * it is never null.
     */
    private boolean mIsOpenAllTime = false;

    /**
     * Starts with every day null and the flag false.
     */
    public WorkingHours() {
    }

    public Interval getSaturday() {
        return mSaturday;
    }

    public void setSaturday(Interval saturday) {
        mSaturday = saturday;
    }

    public Interval getSunday() {
        return mSunday;
    }

    public void setSunday(Interval sunday) {
        mSunday = sunday;
    }

    public Interval getMonday() {
        return mMonday;
    }

    public void setMonday(Interval monday) {
        mMonday = monday;
    }

    public Interval getTuesday() {
        return mTuesday;
    }

    public void setTuesday(Interval tuesday) {
        mTuesday = tuesday;
    }

    public Interval getWednesday() {
        return mWednesday;
    }

    public void setWednesday(Interval wednesday) {
        mWednesday = wednesday;
    }

    public Interval getThursday() {
        return mThursday;
    }

    public void setThursday(Interval thursday) {
        mThursday = thursday;
    }

    public Interval getFriday() {
        return mFriday;
    }

    public void setFriday(Interval friday) {
        mFriday = friday;
    }

    public boolean isOpenAllTime() {
        return mIsOpenAllTime;
    }

    public void setOpenAllTime(boolean isOpenAllTime) {
        mIsOpenAllTime = isOpenAllTime;
    }
}
