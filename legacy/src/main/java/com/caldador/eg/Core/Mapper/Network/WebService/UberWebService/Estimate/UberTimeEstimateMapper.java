/*
 * Requests Uber pickup time estimates for a given location and returns the times array from the
 * deserialized UberTimeEstimatesContainer. findBy sends the location's coordinates, every criteria
 * entry and the default parameters as query parameters on a GET to the estimates/time path, with
 * JSON headers and high priority. findById always throws. All requests share one fixed tag, so
 * they cannot be told apart by criteria.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.UberTimeEstimate;
import com.caldador.eg.Core.Entity.UberTimeEstimatesContainer;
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
 * This is mapper class of {@link UberTimeEstimate} objects
 */
public class UberTimeEstimateMapper extends AbstractUberWebServiceMapper<UberTimeEstimate> {
    //region ->Constants
    public static final String REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA = UberTimeEstimateMapper.class
            .toString() + "findBy";
    /**
     * Only start coordinates are set here; this endpoint gets no end location from the mapper.
     */
    public static final String LATITUDE_KEY = "start_latitude";
    public static final String LONGITUDE_KEY = "start_longitude";
    /**
     * Not read in this class; a product_id filter reaches the query only as a criteria entry
     * forwarded by findBy's loop.
     */
    public static final String PRODUCT_ID_KEY = "product_id";
    //endregion
    //region ->Constructors
    public UberTimeEstimateMapper(Context context, HttpClient httpClient,
                                  LanguageService languageService,
                                  LoggerService loggerService, GsonService gsonService,
                                  LocationService locationService) {
        super(context, httpClient, languageService, loggerService, gsonService, locationService);
    }
    //endregion
    //region ->Overrides
    @Override
    protected String getUrlPath() {
        return "estimates/time";
    }

    /**
     * Time estimates are only available through findBy.
     */
    @Override
    public void findById(String id, Map<String, Object> criteria,
                         NetworkResponseListener<UberTimeEstimate> listener)
            throws UnsupportedOperationException {
        // Throws on every call, whatever the arguments.
        throw new UnsupportedOperationException("FindById in UberTimeEstimateMapper is not supported");
    }

    @Override
    protected String getFindByCriteriaTag() {
        return REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA;
    }

    /**
     * Either sends one request through the HttpClient or reports a construction failure to the
     * listener, never both; criteria is only read, not changed.
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<UberTimeEstimate[]> listener, LatLng location) {

        //setup network request
        Map<String, String> mHeader = new HashMap<>();
        // JSON headers; the body argument is null, so nothing is posted.
        mHeader.put("Content-Type", "application/json");
        mHeader.put("Accept", "application/json");
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(LATITUDE_KEY, String.valueOf(location.getLatitude()));
        queryParams.put(LONGITUDE_KEY, String.valueOf(location.getLongitude()));
        // Criteria are copied after the location, so a criteria start_latitude replaces the
        // location value, and a null value is sent as "null".
        for (Map.Entry<String, Object> entry : criteria.entrySet()) {
            queryParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Defaults are added last and win over same-named criteria entries.
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<UberTimeEstimate[]> parser =
                new NetworkResponseDataParser<UberTimeEstimate[]>() {
                    @Override
                    public UberTimeEstimate[] parse(byte[] networkResponseData,
                                                    String responseDataEncodeCharset)
                            throws Exception {
                        // Decodes with the response's charset; the overload below uses the
                        // platform default.
                        return parse(new String(networkResponseData, responseDataEncodeCharset));
                    }

                    @Override
                    public UberTimeEstimate[] parse(byte[] networkResponseData) throws Exception {
                        return parse(new String(networkResponseData));
                    }

                    private UberTimeEstimate[] parse(String responseDataString) {
                        UberTimeEstimatesContainer container =
                                mGsonService.deSerializeJSON(responseDataString,
                                        UberTimeEstimatesContainer.class);
                        // Returns the container's array as is, with no empty-array substitute.
                        return container.getTimes();
                    }
                };
        // Stays null if construction throws, which makes the check below skip sending.
        NetworkRequest<UberTimeEstimate[]> getTimeEstimateNetworkRequest = null;
        try {
            getTimeEstimateNetworkRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET
                    , parser, mHeader, null, queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // Reports the failure to the listener, since the HttpClient never sees this request.
            sendingNetworkRequestFailedHandler(listener, e);
        }
        if (getTimeEstimateNetworkRequest != null) {
            // The same fixed tag for every time request, whatever its criteria.
            getTimeEstimateNetworkRequest.setTag(getFindByCriteriaTag());
            getTimeEstimateNetworkRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            //send the network request using HttpClient instance
            mHttpClient.sendRequest(getTimeEstimateNetworkRequest, listener);

        }
    }

    //endregion
}
