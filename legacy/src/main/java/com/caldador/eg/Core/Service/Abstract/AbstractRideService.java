/*
 * Contract for ride-provider services. An implementation gets a Context, the Android API helper
 * and the location service at construction. It must report whether the provider app is installed,
 * fetch that app, start a ride request, look up rides near a point and cancel pending requests.
 */
package com.caldador.eg.Core.Service.Abstract;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.Ride;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;

abstract public class AbstractRideService extends AbstractService {

    protected Context mContext;
    protected AndroidAPIService mAndroidApiService;
    protected LocationService mLocationService;

    public AbstractRideService(Context context, AndroidAPIService androidApiService, LocationService locationService) {

        mContext = context;
        mAndroidApiService = androidApiService;
        mLocationService = locationService;
    }

    abstract public boolean isRideProviderAppInstalled();

    abstract public boolean downloadRideProviderApp();

    /**
     * The start location is marked non-null, while the destination is passed only as a free-text
     * address.
     */
    abstract public void requestRide(Activity callerActivity, String rideProviderProductId, @NonNull LatLng rideFromLocation, String rideFromLocationName, String rideToAddress);

    /**
     * Results are delivered through the listener, typed as an array of rides, instead of being
     * returned.
     */
    abstract public void findRidesByLocation(LatLng location, NetworkResponseListener<Ride[]> priceEstimates);

    abstract public void cancelAllRequests();
}
