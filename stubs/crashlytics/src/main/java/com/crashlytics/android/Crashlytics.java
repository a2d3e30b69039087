package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter (no registry serves it): a reported exception is
 * written to the log instead of being sent to a crash server.
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}
