/*
 * NetworkResponseError subtype for an HTTP 404 Not Found response, so it can be caught apart from
 * other failures; the no-argument constructor builds the 404 message and the others pass straight
 * to the parent.
 */
package com.caldador.eg.Core.Exception;

public class NetworkResponseNotFoundError extends NetworkResponseError {
    public NetworkResponseNotFoundError() {
        super("Network request failed with error code : 404 Not-Found");
    }

    public NetworkResponseNotFoundError(String detailMessage) {
        super(detailMessage);
    }

    public NetworkResponseNotFoundError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkResponseNotFoundError(Throwable throwable) {
        super(throwable);
    }
}
