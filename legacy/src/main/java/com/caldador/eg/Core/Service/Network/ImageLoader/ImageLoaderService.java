/*
 * Gives the rest of the app a thin facade for loading images: every method forwards unchanged to
 * the injected PicassoService. The shorter loadImageIntoImageView overloads fill the omitted
 * placeholder, error image and listener with null. Requests started with a tag can later be
 * stopped together through cancelByTag.
 */
package com.caldador.eg.Core.Service.Network.ImageLoader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Abstract.AbstractService;

public class ImageLoaderService extends AbstractService {

    private PicassoService mPicassoService;

    public ImageLoaderService(PicassoService picassoService) {
        mPicassoService = picassoService;
    }

    public void loadImage(String imageUrl, @Nullable Object cancelRequestTag, ImageLoadingListener imageLoadingListener) {
        mPicassoService.loadImage(imageUrl, cancelRequestTag, imageLoadingListener);
    }

    public void loadImageIntoImageView(String imageUrl, ImageView target, @Nullable Object cancelRequestTag) {
        // The literal nulls cannot be ints, so this call resolves to the Drawable overload, which
        // means no placeholder, no error image and no listener.
        mPicassoService.loadImageIntoImageView(imageUrl, target, null, null, cancelRequestTag, null);
    }

    public void loadImageIntoImageView(String imageUrl, ImageView target, @Nullable Object cancelRequestTag, ImageLoadingListener imageLoadingListener) {
        mPicassoService.loadImageIntoImageView(imageUrl, target, null, null, cancelRequestTag, imageLoadingListener);
    }

    public void loadImageIntoImageView(String imageUrl, ImageView target, @Nullable Drawable placeHolderDrawable, @Nullable Drawable errorDrawable, @Nullable Object cancelRequestTag, @Nullable ImageLoadingListener imageLoadingListener) {
        mPicassoService.loadImageIntoImageView(imageUrl, target, placeHolderDrawable, errorDrawable, cancelRequestTag, imageLoadingListener);
    }

    /**
     * A resource id of 0 means no placeholder or no error image, since PicassoService applies only
     * non-zero ids.
     */
    public void loadImageIntoImageView(String imageUrl, ImageView target, int placeHolderResourceId, int errorResourceId, @Nullable Object cancelRequestTag, @Nullable ImageLoadingListener imageLoadingListener) {
        mPicassoService.loadImageIntoImageView(imageUrl, target, placeHolderResourceId, errorResourceId, cancelRequestTag, imageLoadingListener);
    }

    public void cancelByTag(Object cancelRequestTag) {
        mPicassoService.cancelByTag(cancelRequestTag);
    }

    /**
     * Cancels only the request bound to this one view, while cancelByTag stops every request that
     * shares a tag.
     */
    public void cancelRequest(ImageView targetView) {
        mPicassoService.cancelRequest(targetView);
    }

}
