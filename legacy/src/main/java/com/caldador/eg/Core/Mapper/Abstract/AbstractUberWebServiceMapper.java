/*
 * Base for mappers of a ride web service whose list finds need a position. The two-argument findBy
 * first asks LocationService for the device location, then calls the subclass's three-argument
 * findBy with it. Location failures go down the same failure path as network errors. The find-by
 * tag is also the location listener's id, so cancelRequestByTag with that tag drops both the HTTP
 * request and a pending location callback. Request URLs are the base, the API version and the
 * path, and the token is added to the default query parameters.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;
import android.support.annotation.Nullable;

import com.caldador.eg.Configuration;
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

/**
 * Mapper of the Uber API, whose finds start at the device location. Requests carry the server
 * token. The base URL is the setting uber.url, by default the API's own host.
 */
public abstract class AbstractUberWebServiceMapper<T extends AbstractEntity & NetworkEntity> extends AbstractWebServiceMapper {
    /**
     * Sits between the base URL and getUrlPath, so a path p gives <base>/v1/p.
     */
    protected static final String UBER_WEB_SERVICE_VERSION = "v1";
    protected LocationService mLocationService;

    public AbstractUberWebServiceMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, LocationService locationService) {
        super(context, httpClient, languageService, loggerService, gsonService);
        mLocationService = locationService;
    }

    public abstract void findById(String id, Map<String, Object> criteria, NetworkResponseListener<T> listener);

    /**
     * Used as the location listener id; pass the same string to cancelRequestByTag to drop a find
     * that is still waiting for a location.
     */
    protected abstract String getFindByCriteriaTag();

    /**
     * Subclasses send the request here; the two-argument findBy calls this only with a non-null
     * location.
     */
    public abstract void findBy(Map<String, Object> criteria, NetworkResponseListener<T[]> listener, LatLng location);

    /**
     * Asks for the device location, then runs the find from there. Location errors reach the
     * listener as FindByLocationError.
     */
    public void findBy(final Map<String, Object> criteria, final NetworkResponseListener<T[]> listener) {
        // Returns at once. The outcome arrives through one of the callbacks below, and each one
        // either starts the find or calls the failure handler.
        mLocationService.getLocation(new LocationListener() {
            @Override
            @Nullable
            public String getListenerId() {
                return getFindByCriteriaTag();
            }

            @Override
            public void onLocationReceived(LatLng lastKnownLocation) {
                // A null location counts as unavailable, so the listener gets onFailure then
                // onPostExecute instead of a request with no position.
                if (lastKnownLocation != null)
                    findBy(criteria, listener, lastKnownLocation);
                else
                    sendingNetworkRequestFailedHandler(listener, new FindByLocationError(LocationErrorType.UNAVAILABLE_LOCATION));
            }

            @Override
            public void onLocationFailed(LocationErrorType locationErrorType) {
                // The error type is kept inside the FindByLocationError, which
                // sendingNetworkRequestFailedHandler wraps in a NetworkResponseError unless it
                // already is one.
                sendingNetworkRequestFailedHandler(listener, new FindByLocationError(locationErrorType));
            }
        });
    }

    @Override
    public void cancelRequestByTag(Object tag) {
        super.cancelRequestByTag(tag);
        // Only String tags can match location listener ids; any other tag only cancels HTTP
        // requests.
        if (tag instanceof String)
            mLocationService.cancelAllListenersCallBackWithId((String) tag);
    }

    @Override
    protected String getRequestUrl() {
        return System.getProperty("uber.url", "https://" + Configuration.UberWebService.BASE_URL) + "/" + UBER_WEB_SERVICE_VERSION + "/" + getUrlPath();
    }

    @Override
    protected Map<String, String> getDefaultQueryParameters() {
        Map<String, String> parameters = super.getDefaultQueryParameters();
        // The superclass returns a new map on each call, so this put changes no shared state.
        parameters.put("server_token", Configuration.UberWebService.SERVER_TOKEN);
        return parameters;
    }
}
