/*
 * Base checked exception for failed network requests and the type
 * NetworkResponseListener.onFailure receives; the not-found, server and location-error exceptions
 * extend it, so one catch covers them all.
 */
package com.caldador.eg.Core.Exception;

public class NetworkResponseError extends Exception {
    public NetworkResponseError() {
        super("send Network Request Operation had been Failed");
    }

    public NetworkResponseError(String detailMessage) {
        super(detailMessage);
    }

    public NetworkResponseError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkResponseError(Throwable throwable) {
        super(throwable);
    }
}
