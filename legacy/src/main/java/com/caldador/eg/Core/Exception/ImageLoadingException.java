/*
 * Checked exception for a failed image load, the type ImageLoadingListener.onLoadingFailed
 * receives; the no-argument form supplies a fixed message.
 */
package com.caldador.eg.Core.Exception;

public class ImageLoadingException extends Exception {

    public ImageLoadingException() {
        super("Image loading failed");
    }

    public ImageLoadingException(String message) {
        super(message);
    }

    public ImageLoadingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageLoadingException(Throwable cause) {
        super(cause);
    }
}
