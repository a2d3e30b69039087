/*
 * Pages through an array of photo links, building one full-size ImageView per page and asking the
 * shared image loader service to fill it. The page view itself is the key that the pager tracks,
 * so instantiateItem, isViewFromObject and destroyItem all work on that same view.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.YellowApplication;

/**
 * One full-screen page per photo link of the gallery.
 */
public class PhotoGalleryPagerViewAdapter extends PagerAdapter {

    private Context mContext;
    private String[] mLinks;
    private ImageLoaderService mImageLoaderService;

    public PhotoGalleryPagerViewAdapter(Context context, String[] links) {
        mContext = context;
        mLinks = links;
        try {
            // If the service is not registered, pages are still created but stay blank.
            mImageLoaderService = (ImageLoaderService) YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView photo = new ImageView(mContext);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mImageLoaderService != null) {
            mImageLoaderService.loadImageIntoImageView(mLinks[position], photo, null);
        }
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing by the returned view undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // mLinks must be non-null; an empty array gives a pager with no pages.
        return mLinks.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
