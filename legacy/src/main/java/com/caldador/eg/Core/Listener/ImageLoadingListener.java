/*
 * Callback for the four stages of an image load: before loading, success with a bitmap that may be
 * null, failure with an ImageLoadingException, and after loading.
 */
package com.caldador.eg.Core.Listener;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.caldador.eg.Core.Exception.ImageLoadingException;

public interface ImageLoadingListener {
    void onPreLoading();
    void onLoadingSuccess(@Nullable Bitmap bitmap);
    void onLoadingFailed(ImageLoadingException ex);
    void onPostLoading();
}
