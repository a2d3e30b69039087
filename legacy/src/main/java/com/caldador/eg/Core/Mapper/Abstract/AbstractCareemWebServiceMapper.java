/*
 * Base for web-service mappers whose find requests need the device location. The two-argument
 * findBy asks LocationService for a location and only then calls the subclass's three-argument
 * findBy with it; a null location or a location failure goes to the listener as a
 * FindByLocationError through sendingNetworkRequestFailedHandler. Request URLs join the base URL,
 * the version segment and the subclass path. The criteria tag also serves as the location
 * listener's id, so cancelRequestByTag can stop both the network request and a location wait that
 * is still pending.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;
import com.caldador.eg.Core.Entity.Interface.NetworkEntity;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Exception.FindByLocationError;
import com.caldador.eg.Core.Listener.LocationListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.LocationErrorType;

import java.util.Map;

public abstract class AbstractCareemWebServiceMapper<T extends AbstractEntity & NetworkEntity> extends AbstractWebServiceMapper {
    protected static final String HTTP_PROTOCOL = "https";
    protected static final String CAREEM_WEB_SERVICE_VERSION = "v1";
    /**
     * Supplies the location each findBy waits for, and drops pending listeners when their tag is
     * cancelled.
     */
    protected LocationService mLocationService;

    public AbstractCareemWebServiceMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, LocationService locationService) {
        super(context, httpClient, languageService, loggerService, gsonService);
        this.mLocationService = locationService;
    }

    /**
     * appendEncodedPath adds each segment without escaping, so getUrlPath must already be
     * URL-encoded; a path "a/b" yields the base followed by /v1/a/b.
     */
    @Override
    protected String getRequestUrl() {
        // The base URL is the setting careem.url, by default the service's own host.
        return Uri.parse(System.getProperty("careem.url", HTTP_PROTOCOL + "://interface.careem.com")).buildUpon()
                .appendEncodedPath(CAREEM_WEB_SERVICE_VERSION)
                .appendEncodedPath(getUrlPath())
                .toString();
    }

    /**
     * Returns as soon as the location request is made; the outcome reaches onListener later,
     * through the location callbacks below.
     */
    public void findBy(final Map<String, Object> criteria, final NetworkResponseListener<T[]> onListener) {
        LocationListener currentLocationListener = new LocationListener() {
            @Override
            @Nullable
            public String getListenerId() {
                return getFindByCriteriaTag(criteria);
            }

            @Override
            public void onLocationReceived(LatLng lastKnownLocation) {
                // A null location is reported as UNAVAILABLE_LOCATION instead of being passed to
                // the subclass.
                if (lastKnownLocation != null)
                    findBy(criteria, onListener, lastKnownLocation);
                else
                    sendingNetworkRequestFailedHandler(onListener, new FindByLocationError(LocationErrorType.UNAVAILABLE_LOCATION));
            }

            @Override
            public void onLocationFailed(LocationErrorType locationErrorType) {
                sendingNetworkRequestFailedHandler(onListener, new FindByLocationError(locationErrorType));
            }
        };
        mLocationService.getLocation(currentLocationListener);
    }

    @Override
    public void cancelRequestByTag(Object tag) {
        super.cancelRequestByTag(tag);
        if (tag instanceof String)
            this.mLocationService.cancelAllListenersCallBackWithId((String) tag);
    }

    /**
     * The value becomes the location listener's id, so it should match the request tag for
     * cancelRequestByTag to stop both the request and the location wait.
     */
    protected abstract String getFindByCriteriaTag(Map<String, Object> criteria);

    /**
     * Performs the actual request once a non-null location is known.
     */
    protected abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T[]> onListener, LatLng lastKnownLocation);

}
