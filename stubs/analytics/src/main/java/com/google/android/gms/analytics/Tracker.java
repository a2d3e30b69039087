package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics v4 tracker: each hit is written to the log.
 */
public class Tracker {

    private boolean mAdvertisingIdCollection;

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        Log.i("GoogleAnalytics", "hit " + params + (mAdvertisingIdCollection ? " (advertising id)" : ""));
    }
}
