/*
 * RecyclerView row that shows one ride option. The constructor binds the views through ButterKnife
 * and keeps the resources and an icon id. displayRide fills in the name, time, price range and
 * surge, turning digits into Arabic numerals when the language is ARABIC. Because holders are
 * reused, displayRide clears the click listener first. setOnClickListener must therefore be called
 * after each displayRide.
 */
package com.caldador.eg.Views.ViewHolders;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Utils.Languages;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NumberUtils;

import java.util.Locale;

public class RideViewHolder extends RecyclerView.ViewHolder {
    
    @InjectView(R.id.ride_surge_image) ImageView uberSurgeImage;
    @InjectView(R.id.ride_icon) ImageView       rideIcon;
    
    @InjectView(R.id.ride_price_surge_multiplier) TextView productSurgeTextView;
    @InjectView(R.id.ride_name_text_view)         TextView productNameTextView;
    @InjectView(R.id.ride_price_text_view)        TextView productPriceTextView;
    @InjectView(R.id.ride_time_text_view)         TextView productTimeTextView;
    
    private View.OnClickListener mOnclickListener;
    private Resources            mResources;  // to get strings from resources
    /**
     * Fixed per holder, so every ride shown by this holder gets the same icon.
     */
    private int                  mIconResourceId;
    
    
    public RideViewHolder(View itemView, Resources resources, int iconResourceId) {
        super(itemView);
    
        // initialize butterknife.
        ButterKnife.inject(this, itemView);
    
        mResources = resources;
        mIconResourceId = iconResourceId;
    }


    public void displayRide(Ride ride, Languages language){

        // Clears any listener left from an earlier ride this recycled holder showed.
        mOnclickListener = null;
        itemView.setOnClickListener(null);
    
        // Only ARABIC switches to Arabic digits; language must be non-null because equals is
        // called on it.
        boolean isLangArabic = language.equals(Languages.ARABIC);
    
        // set product icon
        rideIcon.setImageResource(mIconResourceId);
    
        // set product name
        String rideName = ride.getProductName();
        if (rideName != null) {
            productNameTextView.setText(rideName);
        } else {
            productNameTextView.setText("");
        }
    
        // set product time if available
        if (ride.getTimeEstimateInMinutes() != 0) {
    
            String rideTime = (isLangArabic ? NumberUtils.convertNumberToArabicNumber
                    (String.valueOf(ride.getTimeEstimateInMinutes())) : String.valueOf(ride.getTimeEstimateInMinutes())) +
                    " " +
                    mResources.getString(R.string.minute) +
                    " " +
                    mResources.getString(R.string.away);
    
            productTimeTextView.setText(rideTime);
    
        } else {
            productTimeTextView.setText("");
        }
    
        // set product price if available
        if ((ride.getLowCostEstimate() != 0) &&
                (ride.getHighCostEstimate() != 0)) {
            
            // low estimate
            String rideCost = mResources.getString(R.string.EGP) +
                    " " +
                    (isLangArabic ? NumberUtils.convertNumberToArabicNumber
                            (String.valueOf(ride.getLowCostEstimate())) : String.valueOf(ride.getLowCostEstimate()));
    
            // high estimate
            if (ride.getLowCostEstimate() != ride.getHighCostEstimate()) {
                // The range suffix is added only when the bounds differ, so 25 and 25 show just
                // "25" after the EGP string.
                rideCost += " - " +
                        (isLangArabic ? NumberUtils.convertNumberToArabicNumber
                                (String.valueOf(ride.getHighCostEstimate())) : String.valueOf(ride.getHighCostEstimate()));
            }
    
            productPriceTextView.setText(rideCost);
        } else {
            productPriceTextView.setText("");
        }
    
        // set uber surge if exists
        String priceSurgeMultiplier = String.format(Locale.getDefault(), "%1.1f", ride.getSurgeMultiplier());
        if (ride.getSurgeMultiplier() > 1.0) {
            // 1.5 ends up as "1.5x".
            priceSurgeMultiplier = (isLangArabic ? NumberUtils.convertNumberToArabicNumber(priceSurgeMultiplier) : priceSurgeMultiplier) + 'x';
            setPriceSurgeMultiplier(priceSurgeMultiplier);
        } else {
            productSurgeTextView.setText("");
            // INVISIBLE hides the surge image but keeps its space in the row layout.
            uberSurgeImage.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnclickListener = onClickListener;
        // The listener covers the whole row view.
        itemView.setOnClickListener(mOnclickListener);
    }
    
    private void setPriceSurgeMultiplier(String surgeMultiplier) {
        productSurgeTextView.setText(surgeMultiplier);
        // Making the image visible undoes the INVISIBLE state a reused holder may carry from an
        // earlier ride.
        uberSurgeImage.setVisibility(View.VISIBLE);
    }
}
