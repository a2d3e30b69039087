/*
 * Result of a blocking HttpClient send: the parsed data or an error, plus the status code, headers
 * and network time captured when a response was parsed. getData returns the data or throws the
 * stored error, so callers handle failure around that call.
 */
package com.caldador.eg.Core.Utils;

import com.caldador.eg.Core.Exception.NetworkResponseError;

import java.util.Collections;
import java.util.Map;

public class NetworkResponse<TYPE> {

    private static final int NOT_FOUND_STATUS_CODE = 404;

    private Map<String,String>      mResponseHeaders;
    private TYPE                    mResponseData;
    private NetworkResponseError    mResponseError;
    /**
     * Stays 404 unless HttpClient's parse step records the real status, so a failure before any
     * response is parsed reports 404.
     */
    private int                     mResponseStatusCode = NOT_FOUND_STATUS_CODE;
    private long                    mNetworkOperationTimeMs = 0;


    public void setData(TYPE responseData) {
        mResponseData = responseData;
    }


    public void setStatusCode(int statusCode) {
        mResponseStatusCode = statusCode;
    }


    public void setHeaders(Map<String,String> responseHeaders) {
        mResponseHeaders = responseHeaders;
    }


    public void setNetworkOperationTime(long timeMs) {
        mNetworkOperationTimeMs = timeMs;
    }


    public void setError(NetworkResponseError error) {
        mResponseError = error;
    }


    /**
     * Null data is treated as failure, so a parser that returns null for a successful response
     * also leads to the throw.
     */
    public TYPE getData() throws NetworkResponseError {
        if ( mResponseData == null) {
            throw mResponseError;
        }
        return mResponseData;
    }


    public int getStatusCode() {
        return mResponseStatusCode;
    }


    public Map<String,String> getHeaders() {
        // Never returns null.
        return mResponseHeaders != null ? mResponseHeaders : Collections.<String, String>emptyMap();
    }


    public long getNetworkOpertionTime() {
        return mNetworkOperationTimeMs;
    }


}
