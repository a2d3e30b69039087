/*
 * Runs Picasso image requests in one of two ways: into a detached Target that hands the Bitmap to
 * an ImageLoadingListener, or straight into an ImageView. On completion the listener gets
 * onLoadingSuccess or onLoadingFailed, then onPostLoading. A failure is reported as a new
 * ImageLoadingException that carries nothing of Picasso's cause. The optional placeholder, error
 * image and tag are applied to the RequestCreator only when given, before into starts the load.
 */
package com.caldador.eg.Core.Service.Network.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Abstract.AbstractService;

import java.util.HashSet;
import java.util.Set;

public class PicassoService extends AbstractService {

    private Picasso mPicasso;

    // Picasso holds targets weakly, so pending ones are kept here until they complete.
    private final Set<Target> mPendingTargets = new HashSet<>();

    public PicassoService(Picasso picasso) {
        mPicasso = picasso;
    }

    public void loadImage(String url, @Nullable final Object tag, final ImageLoadingListener listener) {
        // This anonymous class does not override equals, so the pending set tracks each Target by
        // identity, and two loads of the same URL stay separate entries.
        Target picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removing the Target on completion drops the strong reference, so the Target and
                // the listener it captures can be collected.
                mPendingTargets.remove(this);
                listener.onLoadingSuccess(bitmap);
                listener.onPostLoading();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                mPendingTargets.remove(this);
                listener.onLoadingFailed(new ImageLoadingException());
                listener.onPostLoading();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // onPrepareLoad is not a completion, so the Target stays in the pending set here.
                listener.onPreLoading();
            }
        };

        RequestCreator requestCreator = mPicasso.load(url);
        if (tag != null) requestCreator.tag(tag);
        // The Target is added before into, so a callback delivered during into, as on a
        // memory-cache hit, finds it in the set to remove.
        mPendingTargets.add(picassoTarget);
        requestCreator.into(picassoTarget);
    }

    public void loadImageIntoImageView(String url, ImageView target, @Nullable Drawable placeHolderDrawable, @Nullable Drawable errorDrawable, @Nullable Object tag, @Nullable final ImageLoadingListener listener) {
        // Stays null when there is no listener; Picasso's into accepts a null Callback.
        Callback picassoCallBack = null;
        if (listener != null) {
            picassoCallBack = new Callback() {
                @Override
                public void onSuccess() {
                    // No Bitmap is passed because Picasso has already set the image on the
                    // ImageView.
                    listener.onLoadingSuccess(null);
                    listener.onPostLoading();
                }

                @Override
                public void onError() {
                    listener.onLoadingFailed(new ImageLoadingException());
                    listener.onPostLoading();
                }
            };

            // Called synchronously before the request is even created, unlike the Target path,
            // where onPreLoading comes from Picasso through onPrepareLoad.
            listener.onPreLoading();
        }

        RequestCreator requestCreator = mPicasso.load(url);

        if (placeHolderDrawable != null) requestCreator.placeholder(placeHolderDrawable);
        if (errorDrawable != null) requestCreator.error(errorDrawable);
        if (tag != null) requestCreator.tag(tag);

        requestCreator.into(target, picassoCallBack);
    }

    public void loadImageIntoImageView(String url, ImageView target, int placeHolderResourceId, int errorResourceId, @Nullable Object tag, @Nullable final ImageLoadingListener listener) {
        Callback picassoCallBack = null;

        if (listener != null) {
            picassoCallBack = new Callback() {
                @Override
                public void onSuccess() {
                    listener.onLoadingSuccess(null);
                    listener.onPostLoading();
                }

                @Override
                public void onError() {
                    listener.onLoadingFailed(new ImageLoadingException());
                    listener.onPostLoading();
                }
            };

            listener.onPreLoading();
        }

        RequestCreator requestCreator = mPicasso.load(url);

        // A resource id of 0 means none, so Picasso is given only non-zero ids.
        if (placeHolderResourceId != 0) requestCreator.placeholder(placeHolderResourceId);
        if (errorResourceId != 0) requestCreator.error(errorResourceId);
        if (tag != null) requestCreator.tag(tag);

        requestCreator.into(target, picassoCallBack);
    }


    public void cancelByTag(Object tag) {
        // Cancels every pending request tagged with this object, whether it loads into an
        // ImageView or into a Target.
        mPicasso.cancelTag(tag);
    }

    public void cancelRequest(ImageView targetView) {
        mPicasso.cancelRequest(targetView);
    }
}
