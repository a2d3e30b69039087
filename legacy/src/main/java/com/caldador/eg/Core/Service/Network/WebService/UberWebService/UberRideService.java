/*
 * Builds a second provider's ride list from two requests sent at once, one for pickup times and
 * one for prices. Both feed one UberRideContainer, whose add methods report whether everything
 * needed has arrived. A shared one-element flag array lets the two EstimateListener instances
 * agree on the outcome. The first failure ends the call and silences the other request; otherwise
 * the request that completes the container delivers the rides. Ride requests open the provider's
 * app through a deep link.
 */
package com.caldador.eg.Core.Service.Network.WebService.UberWebService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Entity.UberCostEstimate;
import com.caldador.eg.Core.Entity.UberRideContainer;
import com.caldador.eg.Core.Entity.UberTimeEstimate;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Abstract.AbstractRideService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;

/**
 * Uber rides to a place: the pickup time and the price of each product from the device's
 * location, merged into rides by product.
 */
public class UberRideService extends AbstractRideService {
    /**
     * Package name for the install check and the store page.
     */
    private static final String UBER_PACKAGE = "com.ubercab";

    private UberTimeEstimateService mTimeEstimateService;
    private UberCostEstimateService mCostEstimateService;

    public UberRideService(Context context, UberTimeEstimateService timeEstimateService, UberCostEstimateService costEstimateService, AndroidAPIService androidApiService, LocationService locationService) {
        super(context, androidApiService, locationService);
        mTimeEstimateService = timeEstimateService;
        mCostEstimateService = costEstimateService;
    }

    @Override
    public boolean isRideProviderAppInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(UBER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the store; false when nothing can open it.
     */
    @Override
    public boolean downloadRideProviderApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UBER_PACKAGE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an app for the market scheme, startActivity would throw, so false is returned
        // instead.
        if (intent.resolveActivity(mContext.getPackageManager()) == null)
            return false;
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public void requestRide(Activity callerActivity, String rideProviderProductId, @NonNull LatLng rideFromLocation, String rideFromLocationName, String rideToAddress) {
        // Builds the deep link, e.g. product_id=p, pickup[latitude]=30.0, pickup[longitude]=31.2,
        // pickup[nickname]=Home; appendQueryParameter encodes the brackets and the values.
        Uri.Builder uri = Uri.parse("uber://?action=setPickup").buildUpon()
                .appendQueryParameter("product_id", rideProviderProductId)
                .appendQueryParameter("pickup[latitude]", String.valueOf(rideFromLocation.getLatitude()))
                .appendQueryParameter("pickup[longitude]", String.valueOf(rideFromLocation.getLongitude()))
                .appendQueryParameter("pickup[nickname]", rideFromLocationName);
        // The drop-off is optional; without it the link sets only the pickup.
        if (rideToAddress != null)
            uri.appendQueryParameter("dropoff[formatted_address]", rideToAddress);
        // Goes through AndroidAPIService with the caller's activity, not the held context.
        mAndroidApiService.startActivity(callerActivity, null, Intent.ACTION_VIEW, uri.build());
    }

    /**
     * Ends with one onSuccess holding every ride, or with the first failure.
     */
    @Override
    public void findRidesByLocation(LatLng location, final NetworkResponseListener<Ride[]> priceEstimates) {
        final UberRideContainer container = new UberRideContainer();
        // The products list is not asked for: the estimates name each product themselves.
        container.addProducts(null);
        // An array, so both anonymous listeners can share and change the flag, which a captured
        // local boolean cannot allow.
        final boolean[] failed = {false};
        priceEstimates.onPreExecute();

        // Sent without waiting for the price request, so either request may answer first.
        mTimeEstimateService.findTimeEstimateByLocation(new EstimateListener<UberTimeEstimate[]>(failed, priceEstimates) {
            @Override
            public void onSuccess(UberTimeEstimate[] response) {
                // The add method returns whether the container is now complete; if the prices
                // arrived first, this call delivers.
                deliverWhenFinished(container.addTimeEstimates(response), container);
            }
        });
        // The caller's location goes only to the price request.
        mCostEstimateService.findCostEstimate(location, new EstimateListener<UberCostEstimate[]>(failed, priceEstimates) {
            @Override
            public void onSuccess(UberCostEstimate[] response) {
                // As with the times, whichever response completes the container triggers delivery.
                deliverWhenFinished(container.addCostEstimates(response), container);
            }
        });
    }

    @Override
    public void cancelAllRequests() {
        mTimeEstimateService.cancelFindTimeEstimate();
        mCostEstimateService.cancelFindCostEstimate();
    }

    /**
     * Holds the failure and delivery logic shared by both requests; subclasses supply only
     * onSuccess.
     */
    private abstract static class EstimateListener<T> implements NetworkResponseListener<T> {
        /**
         * Shared with the sibling listener of the same find; index 0 is set on the first failure.
         */
        private final boolean[] mFailed;
        private final NetworkResponseListener<Ride[]> mRidesListener;

        EstimateListener(boolean[] failed, NetworkResponseListener<Ride[]> ridesListener) {
            mFailed = failed;
            mRidesListener = ridesListener;
        }

        /**
         * Delivery is skipped once the flag is set, so a success arriving after a failure is
         * dropped.
         */
        void deliverWhenFinished(boolean finished, UberRideContainer container) {
            if (finished && !mFailed[0]) {
                mRidesListener.onSuccess(container.getRides());
                mRidesListener.onPostExecute();
            }
        }

        @Override
        public void onFailure(NetworkResponseError e) {
            // Only the first failure is reported, so this path gives the caller at most one
            // onFailure and one onPostExecute.
            if (!mFailed[0]) {
                mFailed[0] = true;
                mRidesListener.onFailure(e);
                mRidesListener.onPostExecute();
            }
        }

        /**
         * The inner requests' start and end stay hidden; the outer onPreExecute was already called
         * in findRidesByLocation.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute() {
        }
    }
}
