/*
 * Lists favourite companies in a RecyclerView and opens a company's landing page when a row is
 * tapped. The constructor fetches the image loader service from the application's service manager
 * and logs a lookup failure when a logger is available. Each bind first resets the recycled holder
 * with emptyViewHolder, then loads the logo, driving a loading animation held in the logo's
 * background when that background is an AnimationDrawable, and fills name, category and address.
 * The click handler copies a subset of the favourite's fields into a ProfileCompany and passes it
 * to LandingPageActivity as a parcelable extra.
 */
package com.caldador.eg.Views.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.ProfileMedia;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.LandingPageActivity;
import com.caldador.eg.YellowApplication;

public class FavouritesRecyclerViewAdapter extends RecyclerView.Adapter<FavouritesRecyclerViewAdapter.ViewHolder> {
    private FavouriteCompany[] mFavourites;
    private LayoutInflater mInflater;
    private ImageLoaderService mImageLoaderService;
    private Activity mActivity;

    public FavouritesRecyclerViewAdapter(Activity activity, FavouriteCompany[] favourites) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);

        this.mFavourites = favourites;

        // The logger is kept local because it is needed only to report a failed image loader
        // lookup here.
        LoggerService loggerService = null;
        try {
            loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound exc) {
            loggerService = null;
            exc.printStackTrace();
        }

        try {
            mImageLoaderService = (ImageLoaderService)
                    YellowApplication.mServiceManager.get(ServiceManager.IMAGE_LOADER_SERVICE);
        } catch (ServiceNotFound exc) {
            exc.printStackTrace();
            if (loggerService != null) {
                loggerService.logException(new ExceptionLog(exc));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.favourite_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The reset is needed because the logo load changes the background and visibility of the
        // view, and a recycled holder would otherwise carry them into the next row.
        holder.emptyViewHolder();
        FavouriteCompany favourite = mFavourites[position];
        if (favourite.getLogo() != null) {
            ImageLoadingListener imageLoadingListener = null;
            // A listener is built only when the background is an animation; otherwise null is
            // passed and the logo loads without loading feedback.
            if (holder.favouriteCompanyLogo.getBackground() instanceof AnimationDrawable) {
                final AnimationDrawable imgLogoBackgroundDrawable = (AnimationDrawable) holder.favouriteCompanyLogo
                        .getBackground();
                imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onPreLoading() {
                        // The animation plays while the image is being fetched.
                        imgLogoBackgroundDrawable.start();
                    }

                    @Override
                    public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                        imgLogoBackgroundDrawable.stop();
                        // Removing the background stops the animation frame from showing behind
                        // the loaded logo.
                        holder.favouriteCompanyLogo.setBackgroundResource(0);
                    }

                    @Override
                    public void onLoadingFailed(ImageLoadingException imageLoadingException) {
                        imgLogoBackgroundDrawable.stop();
                        // On failure the logo view is hidden rather than left showing a stopped
                        // animation.
                        holder.favouriteCompanyLogo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPostLoading() {

                    }
                };
            }
            mImageLoaderService.loadImageIntoImageView(favourite.getLogo(),
                    holder.favouriteCompanyLogo, null, imageLoadingListener);
        } else {
            // A favourite without a logo shows no image view at all.
            holder.favouriteCompanyLogo.setVisibility(View.GONE);
        }

        holder.favouriteCompanyNameTextView.setText(favourite.getName());

        // Category and address stay blank when null, since emptyViewHolder already cleared them.
        if (favourite.getCategoryName() != null) {
            holder.favouriteCompanyCategoryTextView.setText(favourite.getCategoryName());
        }

        if (favourite.getDisplayableAddress() != null) {
            holder.favouriteCompanyAddressTextView.setText(favourite.getDisplayableAddress());
        }
    }

    @Override
    public int getItemCount() {
        return mFavourites.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.favouriteCompanyLogo)
        ImageView favouriteCompanyLogo;
        @InjectView(R.id.favouriteCompanyNameTextView)
        TextView favouriteCompanyNameTextView;
        @InjectView(R.id.favouriteCompanyCategoryTextView)
        TextView favouriteCompanyCategoryTextView;
        @InjectView(R.id.favouriteCompanyAddressTextView)
        TextView favouriteCompanyAddressTextView;
        @InjectView(R.id.favouriteCallCardView)
        CardView favouriteCallCardView;
        @InjectView(R.id.favouriteRedirectCardView)
        CardView favouriteRedirectCardView;
        @InjectView(R.id.distanceTextView)
        TextView distanceTextView;
        /**
         * The logo's original background, captured once so emptyViewHolder can restore it after a
         * successful load removed it.
         */
        private Drawable logoBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            logoBackground = favouriteCompanyLogo.getBackground();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The favourite is looked up by its current layout position at the time of the
                    // tap.
                    FavouriteCompany favourite = mFavourites[getLayoutPosition()];

                    ProfileCompany profileCompany = new ProfileCompany();
                    profileCompany.setId(favourite.getId());
                    profileCompany.setName(favourite.getName());
                    profileCompany.setLocation(favourite.getLocation());
                    profileCompany.setAddress(favourite.getAddress());
                    profileCompany.setIsRideProvider(favourite.isRideProvider());
                    if (favourite.getLogo() != null) {
                        ProfileMedia media = new ProfileMedia();
                        // The single logo URL is wrapped as a one-element logos array, the form
                        // ProfileMedia takes.
                        media.setLogos(new String[]{favourite.getLogo()});
                        profileCompany.setMedia(media);
                    }

                    Intent intent = new Intent(mActivity, LandingPageActivity.class);
                    Bundle bundle = new Bundle();
                    // The landing page receives the company under the key "company".
                    bundle.putParcelable("company", profileCompany);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        }

        private void emptyViewHolder() {
            favouriteCompanyLogo.setImageBitmap(null);
            // Restores the saved background (the loading animation, when present) and makes the
            // logo visible again for the next bind.
            favouriteCompanyLogo.setBackgroundDrawable(logoBackground);
            favouriteCompanyLogo.setVisibility(View.VISIBLE);
            favouriteCompanyNameTextView.setText(null);
            favouriteCompanyCategoryTextView.setText(null);
            favouriteCompanyAddressTextView.setText(null);
        }
    }
}
