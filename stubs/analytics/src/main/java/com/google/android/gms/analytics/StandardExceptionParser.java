package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for the Google Analytics v4 exception parser: describes an exception by its class,
 * the frame that threw it and the thread, e.g. "IOException (@Reader:read:12) {main}".
 */
public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        String frame = trace.length == 0 ? "" : " (@" + trace[0].getClassName() + ":" + trace[0].getMethodName() + ":" + trace[0].getLineNumber() + ")";
        return throwable.getClass().getSimpleName() + frame + " {" + threadName + "}";
    }
}
