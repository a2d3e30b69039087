package com.caldador.eg.Core.Utils;

/**
 * Copied into Volley's DefaultRetryPolicy, where each retry grows the timeout by timeout times
 * multiplier. For example, 10000 ms with multiplier 1 gives 20000 ms on the first retry. With the
 * default 0 retries there is a single attempt.
 */
public class NetworkRetryPolicy {

    /**
     * The default socket timeout in milliseconds
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * The default number of retries
     */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /**
     * The default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 1f;


    private int mTimeoutMs;
    private int mMaxRetryCount;
    private float mBackOffMultiplier;


    public NetworkRetryPolicy(){
        this( DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER);
    }


    public NetworkRetryPolicy(int timeoutMS, int maxNumRetries, float backOffMultiplier) {
        mTimeoutMs = timeoutMS;
        mMaxRetryCount = maxNumRetries;
        mBackOffMultiplier = backOffMultiplier;
    }


    /**
     * Returns the backoff multiplier for the policy.
     */
    public float getBackOffMultiplier() {
        return mBackOffMultiplier;
    }


    /**
     * Returns the cap on the number of retries.
     */
    public int getMaxRetryCount() {
        return mMaxRetryCount;
    }


    /**
     * Returns the current timeout.
     */
    public int getTimeoutMs() {
        return mTimeoutMs;
    }


    /**
     * Changes apply only to requests sent afterwards, because HttpClient copies the values when it
     * sends.
     */
    public void setTimeoutMs( int timeoutMs) {
        mTimeoutMs = timeoutMs;
    }


    public void setMaxRetryCount( int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
    }


    public void setBackOffMultiplier(float backOffMultiplier) {
        mBackOffMultiplier = backOffMultiplier;
    }


}
