/*
 * NetworkResponseError subtype for HTTP 5xx server errors, kept separate so it can be caught on
 * its own; without arguments it uses a fixed 5xx message.
 */
package com.caldador.eg.Core.Exception;

public class NetworkServerError extends NetworkResponseError {
    public NetworkServerError() {
        super("Network request failed with error code : 5xx Server-Error");
    }

    public NetworkServerError(String detailMessage) {
        super(detailMessage);
    }

    public NetworkServerError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkServerError(Throwable throwable) {
        super(throwable);
    }
}
