/*
 * Requests Careem time estimates for pickup at a given location and returns the array held by the
 * deserialized CareemTimeEstimatesContainer. findBy sends the start coordinates plus every
 * criteria entry as query parameters on a GET to the estimates/time path, with a fixed
 * Authorization header and high priority. Each request gets the same tag, whatever its criteria.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Entity.CareemTimeEstimate;
import com.caldador.eg.Core.Entity.CareemTimeEstimatesContainer;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractCareemWebServiceMapper;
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
 * This is mapper class of {@link CareemTimeEstimate} objects
 */
public class CareemTimeEstimateMapper extends AbstractCareemWebServiceMapper<CareemTimeEstimate> {


    //region ->Constants
    public static final String REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA = CareemTimeEstimateMapper.class
            .toString() + "findBy";
    //endregion

    //region ->Constants
    public static final String LATITUDE_KEY = "start_latitude";
    /**
     * Only the start coordinates are set by the mapper itself; there is no end-location handling
     * here.
     */
    public static final String LONGITUDE_KEY = "start_longitude";
    /**
     * Not read in this class; product_id reaches the query only as an ordinary criteria entry
     * forwarded by the loop in findBy.
     */
    public static final String PRODUC_ID_KEY = "product_id";
    //endregion

    //region ->Constructors
    public CareemTimeEstimateMapper(Context context, HttpClient httpClient,
                                    LanguageService languageService, LoggerService loggerService,
                                    GsonService mGsonService, LocationService mLocationService) {
        super(context, httpClient, languageService, loggerService, mGsonService, mLocationService);
    }
    //endregion

    //region ->Overrides
    @Override
    protected String getUrlPath() {
        return "estimates/time";
    }

    /**
     * Either sends one request through the HttpClient or reports a construction failure to the
     * listener, never both; the criteria map is only read.
     */
    @Override
    protected void findBy(Map<String, Object> criteria,
                          NetworkResponseListener<CareemTimeEstimate[]> listener, LatLng startLocation) {

        //setup network request
        Map<String, String> header = new HashMap<>();
        // Every time request carries this fixed Authorization header value.
        header.put("Authorization",
                "YOUR_CAREEM_API_TOKEN");
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(LATITUDE_KEY, String.valueOf(startLocation.getLatitude()));
        queryParams.put(LONGITUDE_KEY, String.valueOf(startLocation.getLongitude()));
        // Criteria are copied after the location, so a criteria key such as start_latitude
        // replaces the location value, and a null value is sent as "null".
        for (Map.Entry<String, Object> entry : criteria.entrySet()) {
            queryParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Defaults are added last and override same-named criteria entries.
        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<CareemTimeEstimate[]> parser =
                new NetworkResponseDataParser<CareemTimeEstimate[]>() {
                    @Override
                    public CareemTimeEstimate[] parse(byte[] networkResponseData,
                                                      String responseDataEncodeCharset)
                            throws Exception {
                        // Decodes with the response's declared charset; the overload below uses
                        // the platform default.
                        return parse(new String(networkResponseData, responseDataEncodeCharset));
                    }

                    @Override
                    public CareemTimeEstimate[] parse(byte[] networkResponseData) throws Exception {
                        return parse(new String(networkResponseData));
                    }

                    private CareemTimeEstimate[] parse(String responseDataString) {
                        CareemTimeEstimatesContainer container =
                                mGsonService.deSerializeJSON(responseDataString,
                                        CareemTimeEstimatesContainer.class);
                        // Returns the container's array as is, with no null-to-empty conversion
                        // like the one in the price parser.
                        return container.getTimeEstimates();
                    }
                };
        // Stays null when construction throws, so the check below sends nothing in that case.
        NetworkRequest<CareemTimeEstimate[]> getTimeEstimateNetworkRequest = null;
        try {
            getTimeEstimateNetworkRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET
                    , parser, header, null, queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // Reports the failure to the listener, since no request will reach the HttpClient.
            sendingNetworkRequestFailedHandler(listener, e);
        }
        if (getTimeEstimateNetworkRequest != null) {
            getTimeEstimateNetworkRequest.setTag(getFindByCriteriaTag(criteria));
            getTimeEstimateNetworkRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            //send the network request using HttpClient instance
            mHttpClient.sendRequest(getTimeEstimateNetworkRequest, listener);

        }
    }

    @Override
    protected String getFindByCriteriaTag(Map<String, Object> criteria) {
        // One fixed tag for all criteria, so requests for different products cannot be told apart
        // by tag.
        return REQUEST_FIND_TIME_ESTIMATE_USING_CRITERIA;
    }
    //endregion

}
