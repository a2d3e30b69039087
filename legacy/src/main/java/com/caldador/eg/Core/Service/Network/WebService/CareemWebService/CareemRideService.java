/*
 * Builds one provider's ride list in two stages: a single pickup-time request, then one price
 * request for each product it returns, each using the given location as the destination. One
 * CareemRideContainer, shared by every callback, collects the times and prices. After each
 * addition, isFinished decides whether deliver sends the rides and ends the call. The outer
 * listener gets onPreExecute at the start, and the inner listeners' pre and post hooks are empty,
 * so the caller sees one start and one end.
 */
package com.caldador.eg.Core.Service.Network.WebService.CareemWebService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.caldador.eg.Core.Entity.CareemCostEstimate;
import com.caldador.eg.Core.Entity.CareemRideContainer;
import com.caldador.eg.Core.Entity.CareemTimeEstimate;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Abstract.AbstractRideService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService;

/**
 * Careem rides to a place: the pickup times of the products at the device's location, then one
 * price request per product, merged into rides.
 */
public class CareemRideService extends AbstractRideService {
    /**
     * Package name used to detect, install and launch the provider's app.
     */
    private static final String CAREEM_PACKAGE = "com.careem.acma";

    private CareemTimeEstimateService mTimeEstimateService;
    private CareemCostEstimateService mCostEstimateService;

    public CareemRideService(Context context, CareemTimeEstimateService timeEstimateService, CareemCostEstimateService costEstimateService, AndroidAPIService androidApiService, LocationService locationService) {
        super(context, androidApiService, locationService);
        mTimeEstimateService = timeEstimateService;
        mCostEstimateService = costEstimateService;
    }

    @Override
    public boolean isRideProviderAppInstalled() {
        try {
            // Flags 0 is enough because only whether the package is known matters; the missing
            // case arrives as NameNotFoundException.
            mContext.getPackageManager().getPackageInfo(CAREEM_PACKAGE, 0);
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
        // NEW_TASK is needed because the intent starts from a Context that need not be an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CAREEM_PACKAGE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a store app nothing resolves the market scheme, and startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) == null)
            return false;
        mContext.startActivity(intent);
        return true;
    }

    /**
     * Careem takes no booking details from other apps: the app is opened.
     */
    @Override
    public void requestRide(Activity callerActivity, String rideProviderProductId, @NonNull LatLng rideFromLocation, String rideFromLocationName, String rideToAddress) {
        // Null when the app is not installed or has no launcher activity; the call then does
        // nothing and the caller is not told.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(CAREEM_PACKAGE);
        if (intent != null)
            callerActivity.startActivity(intent);
    }

    /**
     * Ends with one onSuccess holding every ride, or with the failure of the time estimates. A
     * product whose price fails keeps its ride without a price.
     */
    @Override
    public void findRidesByLocation(final LatLng location, final NetworkResponseListener<Ride[]> priceEstimates) {
        // Created per call, so separate finds do not share state; every callback below closes over
        // this one instance.
        final CareemRideContainer container = new CareemRideContainer();
        priceEstimates.onPreExecute();

        mTimeEstimateService.findTimeEstimateByLocation(new NetworkResponseListener<CareemTimeEstimate[]>() {
            @Override
            public void onSuccess(CareemTimeEstimate[] timeEstimates) {
                container.addCareemTimeEstimates(timeEstimates);
                // Checked before any price request starts, so whether a response with no products
                // ends the call here depends on the container's isFinished.
                if (container.isFinished()) {
                    deliver(container, priceEstimates);
                }
                for (CareemTimeEstimate timeEstimate : timeEstimates) {
                    // Price requests run side by side and may complete in any order; each one
                    // carries its product id and the caller's location.
                    mCostEstimateService.findCostEstimate(timeEstimate.getProductId(), location, new NetworkResponseListener<CareemCostEstimate[]>() {
                        @Override
                        public void onSuccess(CareemCostEstimate[] costEstimates) {
                            // Only the first estimate of a response is kept. An empty response
                            // adds null, so the product still counts as answered, but without a
                            // price.
                            container.addCareemCostEstimate(costEstimates.length == 0 ? null : costEstimates[0]);
                            if (container.isFinished()) {
                                deliver(container, priceEstimates);
                            }
                        }

                        @Override
                        public void onFailure(NetworkResponseError e) {
                            // A failed price becomes an empty response and takes the null path
                            // above, so one product's failure does not fail the whole call.
                            onSuccess(new CareemCostEstimate[0]);
                        }

                        @Override
                        public void onPreExecute() {
                        }

                        @Override
                        public void onPostExecute() {
                        }
                    });
                }
            }

            @Override
            public void onFailure(NetworkResponseError e) {
                // Without times there are no products to price, so the whole find fails;
                // onPostExecute follows so the caller's end-of-call handling still runs.
                priceEstimates.onFailure(e);
                priceEstimates.onPostExecute();
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * onSuccess then onPostExecute, the same order the failure path uses.
     */
    private void deliver(CareemRideContainer container, NetworkResponseListener<Ride[]> priceEstimates) {
        priceEstimates.onSuccess(container.getRides());
        priceEstimates.onPostExecute();
    }

    @Override
    public void cancelAllRequests() {
        // Cancels the time request and every price request still running.
        mTimeEstimateService.cancelFindTimeEstimate();
        mCostEstimateService.cancelAllFindCostEstimates();
    }
}
