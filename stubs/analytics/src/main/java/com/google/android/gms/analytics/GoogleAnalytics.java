package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics v4 (its served builds cannot be had here): hands out trackers
 * that write their hits to the log instead of sending them to the analytics servers.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * The tracker's XML configuration (configResId) is not read: the stand-in sends nowhere.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
