/*
 * Builds a card for an "also recommended" company. It fills the name and description, loads the
 * logo with an animated placeholder, and on tap opens that company's landing page when the network
 * is available. Text and logo setup run once in the constructor; the click listener reads the
 * company captured at that time. Without a connection, the owning activity shows its connection
 * error screen instead.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Core.Entity.AlsoRecommendedCompany;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Exception.ImageLoadingException;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Listener.ImageLoadingListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.R;
import com.caldador.eg.Utils.NetworkConnection;
import com.caldador.eg.Views.Activities.AbstractLandingPageActivity;
import com.caldador.eg.Views.Activities.LandingPageActivity;
import com.caldador.eg.YellowApplication;

public class RecommendedCompanyView {

    @InjectView(R.id.recommendedCompanyNameTextView) TextView companyNameTextView;
    @InjectView(R.id.recommendedCompanyDescriptionTextView) TextView companyDescriptionTextView;
    @InjectView(R.id.recommendedCompanyLogo) ImageView companyLogoImageView;
    @InjectView(R.id.containerCardView) CardView containerCardView;

    /**
     * The owning activity supplies the inflater context, the image loading tag, the network check,
     * the error screen and the activity launch.
     */
    protected AbstractLandingPageActivity mLandingPageActivity;
    protected View recommendedCompanyView;

    public RecommendedCompanyView(AbstractLandingPageActivity landingPageActivity, final AlsoRecommendedCompany company,
                                  ImageLoaderService imageLoaderService){
        mLandingPageActivity = landingPageActivity;
        recommendedCompanyView = LayoutInflater.from(mLandingPageActivity).inflate(R.layout.also_recommended_view, null);

        ButterKnife.inject(this, recommendedCompanyView);

        // A null name or description leaves the layout's default text in place.
        if(company.getName() != null)
            companyNameTextView.setText(company.getName());

        if(company.getDescription() != null)
            companyDescriptionTextView.setText(company.getDisplayableDescription());

        if(company.getLogo() != null){
            // The image view's background serves as the loading placeholder; it is animated only
            // if it is an AnimationDrawable.
            final Drawable imgLogoBackgroundDrawable = companyLogoImageView.getBackground();

            imageLoaderService.loadImageIntoImageView(company.getLogo(), companyLogoImageView, landingPageActivity.getImageLoadingTag(), new ImageLoadingListener() {
                @Override
                public void onPreLoading() {
                    if(imgLogoBackgroundDrawable instanceof  AnimationDrawable)
                        ((AnimationDrawable) imgLogoBackgroundDrawable).start();
                }

                @Override
                public void onLoadingSuccess(@Nullable Bitmap bitmap) {
                    if(imgLogoBackgroundDrawable instanceof  AnimationDrawable)
                        ((AnimationDrawable) imgLogoBackgroundDrawable).stop();

                    // After a successful load the placeholder background is removed so it no
                    // longer shows behind the logo; setBackground exists only from Jelly Bean on.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        companyLogoImageView.setBackgroundDrawable(null);
                    else
                        companyLogoImageView.setBackground(null);
                }

                @Override
                public void onLoadingFailed(ImageLoadingException e) {
                    if(imgLogoBackgroundDrawable instanceof  AnimationDrawable)
                        ((AnimationDrawable) imgLogoBackgroundDrawable).stop();

                    // On failure the logo view is hidden entirely rather than keeping the stopped
                    // placeholder.
                    companyLogoImageView.setVisibility(View.GONE);
                }

                @Override
                public void onPostLoading() {

                }
            });
        }
        else
            companyLogoImageView.setVisibility(View.GONE);

        containerCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation and click logging happen only when connected; otherwise the activity
                // shows its connection error screen and nothing is logged.
                if(NetworkConnection.networkConnectivity(mLandingPageActivity)){
                    goToLandingPageActivity(company);
                    try {
                        LoggerService loggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
                        loggerService.logEvent(new EventLog(EventLoggerCategoryType.ADS, EventLoggerActionType.CLICK_ALSO_RECOMMENDED, company.getName()),
                                new IconVisitEventLog(YellowEventCode.CLICK_ALSO_RECOMMENDED_PRO, company.getId()));
                    }catch (ServiceNotFound serviceNotFound){
                        serviceNotFound.printStackTrace();
                    }
                }
                else
                    mLandingPageActivity.displayConnectionErrorFragment();
            }
        });
    }

    /**
     * Builds a partial ProfileCompany from the five fields an also-recommended entry carries;
     * every other field keeps ProfileCompany's defaults. The company is passed as a Parcelable
     * under the key "company" to a new LandingPageActivity.
     */
    private void goToLandingPageActivity(AlsoRecommendedCompany alsoRecommendedCompany){
        ProfileCompany company = new ProfileCompany();
        company.setId(alsoRecommendedCompany.getId());
        company.setName(alsoRecommendedCompany.getName());
        company.setAddress(alsoRecommendedCompany.getAddress());
        company.setShortDescription(alsoRecommendedCompany.getDescription());
        company.setIsRideProvider(alsoRecommendedCompany.isRideProvider());

        Bundle bundle = new Bundle();
        bundle.putParcelable("company", company);
        Intent landingPageIntent = new Intent(mLandingPageActivity, LandingPageActivity.class);
        landingPageIntent.putExtras(bundle);
        mLandingPageActivity.startActivity(landingPageIntent);
    }

    public View getRecommendedCompanyView(){
        return recommendedCompanyView;
    }
}
