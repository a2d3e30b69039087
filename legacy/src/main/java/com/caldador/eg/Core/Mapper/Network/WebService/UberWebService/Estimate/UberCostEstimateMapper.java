/*
 * Requests Uber price estimates for a trip from a start location to an optional LatLng end
 * location and returns the costs array from the deserialized UberCostEstimateContainer. findBy
 * merges the start coordinates, the unpacked end location, the caller's criteria and the default
 * parameters into one query string. It sends them as a GET to the estimates/price path with JSON
 * content headers and high priority. Lookup by id is not offered, and every request shares one
 * fixed tag.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.UberCostEstimate;
import com.caldador.eg.Core.Entity.UberCostEstimateContainer;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractUberWebServiceMapper;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequest;
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * This is mapper class of {@link UberCostEstimate} objects
 */
public class UberCostEstimateMapper extends AbstractUberWebServiceMapper<UberCostEstimate> {
    //region ->Constants
    public static final String REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA = UberCostEstimateMapper
            .class.toString() + "findBy";
    /**
     * Query parameter names; the end pair is set only when criteria holds a LatLng under
     * END_LOCATION_KEY.
     */
    public static final String START_LATITUDE_KEY = "start_latitude";
    public static final String START_LONGITUDE_KEY = "start_longitude";
    public static final String END_LONGITUDE_KEY = "end_longitude";
    public static final String END_LATITUDE_KEY = "end_latitude";
    /**
     * Not set by this mapper; seat_count reaches the query only if the caller puts it in criteria.
     */
    public static final String SEAT_COUNT_KEY = "seat_count";
    /**
     * Criteria key for the end location; note it is "EndLocation", not the snake-case end_location
     * used by the Careem price mapper.
     */
    public static final String END_LOCATION_KEY = "EndLocation";
    //endregion
    //region ->Constructors

    /**
     * @param context          instance of context
     * @param httpClient       instance of network
     * @param languageService  service that provides user's language
     * @param loggerService    instance of Log Service
     * @param gsonService      instance of {@link GsonService} to map from JSON to Java objects
     * @param locationService  instance of {@link LocationService} to get user location
     */
    public UberCostEstimateMapper(Context context, HttpClient httpClient,
                                  LanguageService languageService, LoggerService loggerService,
                                  GsonService gsonService, LocationService locationService) {
        super(context, httpClient, languageService, loggerService, gsonService,
                locationService);
    }
    //endregion
    //region ->Overrides
    @Override
    protected String getUrlPath() {
        return "estimates/price";
    }

    /**
     * Cost estimates can only be fetched by criteria through findBy.
     */
    @Override
    public void findById(String id, Map<String, Object> criteria,
                         NetworkResponseListener<UberCostEstimate> listener)
            throws UnsupportedOperationException {
        // Throws on every call, whatever the id or criteria.
        throw new UnsupportedOperationException("FindById in UberCostEstimateMapper is not supported");
    }

    /**
     * Unlike the Careem mappers, this tag takes no criteria and is the same for every request.
     */
    @Override
    protected String getFindByCriteriaTag() {
        return REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA;
    }

    /**
     * Either sends one request through the HttpClient or reports a construction failure to the
     * listener, never both. The criteria map must be mutable when it holds a LatLng end location.
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<UberCostEstimate[]> listener,LatLng startLocation) {

        //setup network request
        Map<String, String> mHeader = new HashMap<>();
        // Both headers declare JSON; no request body is sent, since the body argument is null.
        mHeader.put("Content-Type", "application/json");
        mHeader.put("Accept", "application/json");
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(START_LATITUDE_KEY, String.valueOf(startLocation.getLatitude()));
        queryParams.put(START_LONGITUDE_KEY, String.valueOf(startLocation.getLongitude()));

        //to support cases that use end_location instead of end_latitude and end_longitude
        Object endLocationValue = criteria.get(END_LOCATION_KEY);
        // Only a LatLng is split into coordinates; any other value under EndLocation stays in
        // criteria and is sent as text by the loop below.
        if (endLocationValue instanceof LatLng) {
            // Removed from the caller's map so the loop does not also send an EndLocation
            // parameter; a reused map will no longer hold it.
            criteria.remove(END_LOCATION_KEY);
            LatLng endLocation = (LatLng) endLocationValue;
            queryParams.put(END_LATITUDE_KEY, String.valueOf(endLocation.getLatitude()));
            queryParams.put(END_LONGITUDE_KEY, String.valueOf(endLocation.getLongitude()));
        }

        //complete query parameters with criteria specified query parameters
        for (Map.Entry<String, Object> entry : criteria.entrySet()) {
            // Later puts win, so a criteria key like end_latitude overrides the unpacked end
            // location, and a null value becomes "null".
            queryParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Defaults go in last and override same-named criteria entries.
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<UberCostEstimate[]> parser = new
                NetworkResponseDataParser<UberCostEstimate[]>() {

                    @Override
                    public UberCostEstimate[] parse(byte[] networkResponseData,
                                                    String responseDataEncodeCharset) throws Exception {
                        // Uses the declared charset; the overload below falls back to the platform
                        // default.
                        return parse(new String(networkResponseData, responseDataEncodeCharset));
                    }

                    @Override
                    public UberCostEstimate[] parse(byte[] networkResponseData) throws Exception {
                        return parse(new String(networkResponseData));
                    }

                    private UberCostEstimate[] parse(String responseDataString) {
                        UberCostEstimateContainer container =
                                mGsonService.deSerializeJSON(responseDataString,
                                        UberCostEstimateContainer.class);
                        // The container's array is returned as is, with no empty-array substitute.
                        return container.getCosts();
                    }
                };
        // Stays null when the constructor throws, so the check below skips sending.
        NetworkRequest<UberCostEstimate[]> getCostEstimateNetworkRequest = null;
        try {
            getCostEstimateNetworkRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET
                    , parser, mHeader, null, queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // Reports the failure to the listener, since no request will be sent.
            sendingNetworkRequestFailedHandler(listener, e);
        }
        if (getCostEstimateNetworkRequest != null) {
            // Every price request gets the same tag, whatever its criteria.
            getCostEstimateNetworkRequest.setTag(getFindByCriteriaTag());
            getCostEstimateNetworkRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            //send the network request using HttpClient instance
            mHttpClient.sendRequest(getCostEstimateNetworkRequest, listener);

        }
    }
    //endregion
}
