/*
 * Requests a Careem price estimate for a trip that starts at a given location, and turns the JSON
 * reply into at most one CareemCostEstimate stamped with the requested product id. findBy builds
 * the headers and the query string from the start location, an optional LatLng end location and
 * the caller's criteria. It then builds a GET request for the estimates/price path and hands it,
 * with a parser, to the shared HttpClient. getFindByCriteriaTag keys each request by product id.
 * cancelAllFindByRequests stops running price requests by URL pattern and cancels location-service
 * callbacks whose id is like the tag prefix.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Entity.CareemCostEstimate;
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
 * This is mapper class of {@link CareemCostEstimate} objects
 */
public class CareemCostEstimateMapper extends AbstractCareemWebServiceMapper<CareemCostEstimate> {

    //region ->Constants
    public static final String REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA = CareemCostEstimateMapper.class
            .toString() + "findByForProduct:";
    /**
     * Query parameter names sent to the price endpoint; the end pair is filled only when criteria
     * holds a LatLng under END_LOCATION_KEY.
     */
    public static final String START_LAT_KEY = "start_latitude";
    public static final String START_LNG_KEY = "start_longitude";
    public static final String END_LAT_KEY = "end_latitude";
    public static final String END_LNG_KEY = "end_longitude";
    public static final String PRODUCT_ID_KEY = "product_id";
    public static final String BOOKING_TYPE_KEY = "booking_type";
    /**
     * Sent on every request, but a criteria entry named booking_type replaces it because the
     * criteria loop runs after it.
     */
    public static final String BOOKING_TYPE_VALUE = "NOW";
    /**
     * Criteria key whose LatLng value is split into END_LAT_KEY and END_LNG_KEY instead of being
     * sent as one parameter.
     */
    public static final String END_LOCATION_KEY = "end_location";
    //endregion

    //region ->Constructors
    public CareemCostEstimateMapper(Context context, HttpClient httpClient,
                                    LanguageService languageService,
                                    LoggerService loggerService, GsonService gsonService,
                                    LocationService locationService) {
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
     * Either sends one request, which reports to the listener through the HttpClient, or reports a
     * construction failure directly, never both. The criteria map must be mutable when it holds a
     * LatLng end location, because that entry is removed.
     */
    @Override
    protected void findBy(Map<String, Object> criteria,
                          NetworkResponseListener<CareemCostEstimate[]> listener, LatLng startLocation) {

        //setup network request
        Map<String, String> header = new HashMap<>();
        // Every price request carries this fixed Authorization header value.
        header.put("Authorization",
                "YOUR_CAREEM_API_TOKEN");
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(START_LAT_KEY, String.valueOf(startLocation.getLatitude()));
        queryParams.put(START_LNG_KEY, String.valueOf(startLocation.getLongitude()));
        queryParams.put(BOOKING_TYPE_KEY, BOOKING_TYPE_VALUE);

        //to support cases that use end_location instead of end_latitude and end_longitude
        Object endLocationValue = criteria.get(END_LOCATION_KEY);
        // Only a LatLng is unpacked; any other value under end_location stays in criteria and goes
        // out as its String.valueOf text through the loop below.
        if (endLocationValue instanceof LatLng) {
            // The entry is removed from the caller's own map so that the loop below does not also
            // send an end_location parameter; a caller that reuses the map will no longer find it
            // there.
            criteria.remove(END_LOCATION_KEY);
            LatLng endLocation = (LatLng) endLocationValue;
            queryParams.put(END_LAT_KEY, String.valueOf(endLocation.getLatitude()));
            queryParams.put(END_LNG_KEY, String.valueOf(endLocation.getLongitude()));
        }

        //complete query parameters with criteria specified query parameters
        for (Map.Entry<String, Object> entry : criteria.entrySet()) {
            // Later puts win, so a criteria key such as start_latitude replaces the value taken
            // from startLocation, and a null value is sent as the text "null".
            queryParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Default parameters are added last, so they override any criteria entry with the same
        // key.
        queryParams.putAll(getDefaultQueryParameters());

        //get productId from criteria
        int productId;
        // product_id is still present here, because only end_location was removed. Only an Integer
        // counts: a Long 7L or a String "7" gives 0.
        Object productIdValue = criteria.get(PRODUCT_ID_KEY);
        if (productIdValue instanceof Integer)
            productId = (int) productIdValue;
        else
            productId = 0;
        // An effectively final copy that the anonymous parser below can capture.
        final int productIdValue1 = productId;


        NetworkResponseDataParser<CareemCostEstimate[]> parser = new
                NetworkResponseDataParser<CareemCostEstimate[]>() {
                    @Override
                    public CareemCostEstimate[] parse(byte[] networkResponseData,
                                                      String responseDataEncodeCharset)
                            throws Exception {
                        // Decodes with the charset the response declares.
                        return parse(new String(networkResponseData, responseDataEncodeCharset));
                    }

                    @Override
                    public CareemCostEstimate[] parse(byte[] networkResponseData) throws Exception {
                        // Without a charset, new String(byte[]) uses the platform default charset.
                        return parse(new String(networkResponseData));
                    }

                    private CareemCostEstimate[] parse(String responseDataString) {
                        CareemCostEstimate costEstimate =
                                mGsonService.deSerializeJSON(responseDataString,
                                        CareemCostEstimate.class);
                        // A null result yields an empty array, so the listener gets zero estimates
                        // rather than null.
                        if (costEstimate == null)
                            return new CareemCostEstimate[0];
                        // Uses the product id from criteria, for example 3, or 0 when it was
                        // absent or not an Integer.
                        costEstimate.setProductId(productIdValue1);
                        return new CareemCostEstimate[]{costEstimate};
                    }
                };
        // Stays null when the constructor throws, which is what the null check below relies on to
        // skip sending.
        NetworkRequest<CareemCostEstimate[]> getCostEstimateNetworkRequest = null;
        try {
            getCostEstimateNetworkRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET
                    , parser, header, null, queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // The listener learns of the failure here, because no request will reach the
            // HttpClient.
            sendingNetworkRequestFailedHandler(listener, e);
        }
        if (getCostEstimateNetworkRequest != null) {
            // The same tag getFindByCriteriaTag gives for these criteria, for example the constant
            // prefix followed by 3 for product 3.
            getCostEstimateNetworkRequest.setTag(getFindByCriteriaTag(criteria));
            getCostEstimateNetworkRequest.setPriority(NetworkRequest.RequestPriority.HIGH);


            //send the network request using HttpClient instance
            mHttpClient.sendRequest(getCostEstimateNetworkRequest, listener);
        }
    }

    /**
     * Builds the tag from the class's toString text plus "findByForProduct:" plus the product id.
     * A missing or non-Integer product_id gives suffix 0, so such requests all share one tag.
     */
    @Override
    protected String getFindByCriteriaTag(Map<String, Object> criteria) {
        Object productIdValue = criteria.get(PRODUCT_ID_KEY);
        int productId;
        if (productIdValue instanceof Integer)
            productId = (int) productIdValue;
        else
            productId = 0;
        return REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA + productId;
    }
    //endregion

    //region ->Functions
    public void cancelAllFindByRequests() {
        // Matches any request URL containing interface.careem.com with estimates/price later in
        // it, so price requests for every product are cancelled, not only one.
        mHttpClient.cancelExecutingRequest("^.*interface\\.careem\\.com.*estimates\\/price.*$");
        // Uses the tag prefix without a product id, so callbacks for all products are covered.
        mLocationService.cancelAllListenersCallBackWithIdLike(
                REQUEST_FIND_COST_ESTIMATE_USING_CRITERIA);
    }
    //endregion

}
