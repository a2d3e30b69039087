/*
 * Shows gallery photos from an array of image links, loading each into its item's image view
 * through the image loader service, and opens a full gallery activity at the tapped photo. The
 * constructor fetches the logger and image loader services from the application's service manager;
 * a failed lookup leaves that field null. On bind, the view's background animation runs while the
 * image loads. Success resizes the view, adds a border and stops the animation, and failure hides
 * the item. A click logs a visit event with the company id and passes the whole link array plus
 * the tapped position to PhotoGalleryActivity.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.PhotoGalleryActivity;
import com.caldador.eg.YellowApplication;

public class PhotoGalleryRecyclerViewAdapter extends RecyclerView.Adapter<PhotoGalleryRecyclerViewAdapter.ViewHolder> {

    String[] mPhotos;
    Context context;
    LayoutInflater inflater;
    FragmentManager fragmentManager;
    private LoggerService mLoggerService;
    private int mCompanyId;
    private ImageLoaderService mImageLoaderService;

    //passing the String array into constructor
    public PhotoGalleryRecyclerViewAdapter(Context context, String[] photosLinks, FragmentManager fragmentManager, int companyId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mPhotos = photosLinks;
        this.fragmentManager = fragmentManager;
        this.mCompanyId = companyId;
        try {
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
        }

        // A failure here is logged through the logger only if that lookup succeeded, which is why
        // the logger is fetched first.
        try {
            mImageLoaderService = (ImageLoaderService) YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
            if (mLoggerService != null)
                mLoggerService.logException(new ExceptionLog(serviceNotFound));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the layout file
        View view = inflater.inflate(R.layout.gallery_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Reset to visible because a recycled holder may have been hidden by an earlier failed
        // load.
        holder.photoImageView.setVisibility(View.VISIBLE);

        AnimationDrawable imgLogoBackgroundDrawable = null;
        // Only an AnimationDrawable background is started; any other background leaves drawable
        // null, so the success callback has nothing to stop.
        if (holder.photoImageView.getBackground() instanceof AnimationDrawable) {
            imgLogoBackgroundDrawable = (AnimationDrawable) holder.photoImageView.getBackground();
            imgLogoBackgroundDrawable.start();
        }
        // Copied into a final local so the anonymous listener below can capture it.
        final AnimationDrawable drawable = imgLogoBackgroundDrawable;

        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onPreLoading() {

            }

            @Override
            public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                // The size is 195 dp converted to pixels, so at density 2.0 the view becomes 390 x
                // 390 px.
                holder.photoImageView.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().density * 195);
                holder.photoImageView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density * 195);
                // The padding is 3 raw pixels on each side and is not scaled by density.
                holder.photoImageView.setPadding(3, 3, 3, 3);
                // setBackground and setCropToPadding exist only from API 16, so on older devices
                // the border and the crop to padding are not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.photoImageView.setBackground(context.getResources().getDrawable(R.drawable.gallery_image_view_border));
                    holder.photoImageView.setCropToPadding(true);
                }
                holder.photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (drawable != null)
                    drawable.stop();
            }

            @Override
            public void onLoadingFailed(ImageLoadingException imageLoadingException) {
                // A failed load hides the whole item, so the gallery shows only the photos that
                // loaded.
                holder.photoImageView.setVisibility(View.GONE);
            }

            @Override
            public void onPostLoading() {

            }
        };

        // The callbacks above act on this same holder's image view, which they capture through the
        // final holder parameter.
        mImageLoaderService.loadImageIntoImageView(mPhotos[position], holder.photoImageView, null, imageLoadingListener);

    }

    @Override
    public int getItemCount() {
        return mPhotos.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.photoGalleryItemImageView)
        ImageView photoImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCompanyId is the id passed to the constructor, so each click is logged
                    // against that company.
                    mLoggerService.logEvent(null, new IconVisitEventLog(YellowEventCode.CLICK_PHOTO_PRO, mCompanyId));
                    Intent photoGallery = new Intent(context, PhotoGalleryActivity.class);
                    Bundle photosLinks = new Bundle();
                    // The activity receives the full link array under "links" and the tapped
                    // position under "index", read with getLayoutPosition at click time, so
                    // tapping the third photo sends index 2.
                    photosLinks.putStringArray("links", mPhotos);
                    photosLinks.putInt("index", getLayoutPosition());
                    photoGallery.putExtras(photosLinks);
                    context.startActivity(photoGallery);

                }
            });
        }

    }
}
