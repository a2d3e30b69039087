/*
 * Fetches, searches, creates, updates and deletes Company entities through an HTTP web service.
 * findById and findBy first decide whether to wait for the device location, then hand optional
 * coordinates to protected overloads that build and send GET requests; create, update and delete
 * build POST, PUT and DELETE requests directly. Each request turns the criteria map into string
 * query parameters, encrypts them, adds the default query parameters afterwards and tags the
 * request with one of the tag constants. Location listeners report those same tags as their ids,
 * which lets cancelRequestByTag stop a pending HTTP request and a pending location wait together.
 * Responses are deserialized with the Gson service, and search results are reassembled with ad
 * companies placed among the plain results.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.caldador.eg.Core.Entity.Company;
import com.caldador.eg.Core.Entity.DisplayAdCompany;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.LatLng;
import com.caldador.eg.Core.Entity.PriorityAdCompany;
import com.caldador.eg.Core.Entity.ProfileCompany;
import com.caldador.eg.Core.Entity.ProfileResultContainer;
import com.caldador.eg.Core.Entity.SearchResultContainer;
import com.caldador.eg.Core.Entity.SponsorAdCompany;
import com.caldador.eg.Core.Entity.TakeOverAdCompany;
import com.caldador.eg.Core.Exception.FindByLocationError;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.LocationListener;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowWebServiceMapper;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.LocationErrorType;
import com.caldador.eg.Core.Utils.NetworkRequest;
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;
import com.caldador.eg.Core.Utils.Offset;
import com.caldador.eg.Core.Utils.Sort;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CompanyMapper extends AbstractYellowWebServiceMapper<Company>
{
    //region Network requests tags
    public static final String REQUEST_FIND_COMPANY_USING_ID = CompanyMapper.class.toString() + "FindById";

    public static final String REQUEST_FIND_COMPANY_USING_CRITERIA = CompanyMapper.class.toString() + "FindBy";

    public static final String REQUEST_CREATE_NEW_COMPANY = CompanyMapper.class.toString() + "Create";

    public static final String REQUEST_UPDATE_EXISTING_COMPANY = CompanyMapper.class.toString() + "Update";

    public static final String REQUEST_DELETE_COMPANY = CompanyMapper.class.toString() + "Delete";
    //endregion


    //region Document properties.
    protected final String COMPANY_ID_KEY = "company-id";

    protected final String LANGUAGE_KEY = "language";

    /**
     * The lat and lng parameters are sent only when a location was obtained.
     */
    protected final String LAT_KEY = "lat";

    protected final String LNG_KEY = "lng";

    /**
     * start and end are filled only from an Offset found under OFFSET_KEY in the findBy criteria.
     */
    protected final String START_KEY = "start";

    protected final String END_KEY = "end";

    //endregion

    public static final String CATEGORY_ID_KEY = "categoryId";

    public static final String LOCATION_ID_KEY = "locationId";

    public static final String QUERY_KEY = "query";

    public static final String WHERE_KEY = "whereQuery";

    public static final String SORT_KEY = "sort";

    public static final String OFFSET_KEY = "offset";

    //region Variables.
    protected LocationService mLocationService;
    //endregion

    //region Constructors.
    public CompanyMapper(Context context,
                         HttpClient httpClient,
                         LanguageService languageService,
                         LoggerService loggerService,
                         GsonService gsonService,
                         AESEncryptionService aesEncryptionService,
                         EntityEncryptionService entityEncryptionService,
                         LocationService locationService) {
        // The base class keeps the shared services that the methods below use as mContext,
        // mHttpClient, mLanguageService, mLoggerService and mGsonService.
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);

        mLocationService = locationService;
    }
    //endregion

    //region Mapper methods.
    @Override
    public void findById(final int id, final Map<String, Object> criteria, final NetworkResponseListener<Company> listener) {
        // Without the permission nothing initialises the location service, which would hold the
        // request back for good: the company is fetched without lat/lng.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            findById(id, criteria, listener, null);
            return;
        }
        // The listener id equals the request tag, so
        // cancelRequestByTag(REQUEST_FIND_COMPANY_USING_ID) also drops this wait. Unlike findBy, a
        // failed location lookup still fetches the company, only without coordinates.
        mLocationService.getLocation(new LocationListener() {
            @Nullable
            @Override
            public String getListenerId() {
                return REQUEST_FIND_COMPANY_USING_ID;
            }

            @Override
            public void onLocationReceived(LatLng latLng) {
                findById(id, criteria, listener, latLng);
            }

            @Override
            public void onLocationFailed(LocationErrorType locationErrorType) {
                findById(id, criteria, listener, null);
            }
        });
    }

    /**
     * SORT_KEY is removed from the caller's map before any branch. The sort is therefore never
     * sent as a query parameter and only decides whether a location is needed. The map must be
     * mutable, because remove on an unmodifiable map throws UnsupportedOperationException.
     */
    @Override
    public void findBy(final Map<String, Object> criteria, final NetworkResponseListener<Company[]> listener) {
        Object sortObject = criteria.get(SORT_KEY);
        criteria.remove(SORT_KEY);
        LocationListener locationListener = new LocationListener() {
            @Nullable
            @Override
            public String getListenerId() {
                return REQUEST_FIND_COMPANY_USING_CRITERIA;
            }

            @Override
            public void onLocationReceived(LatLng latLng) {
                findBy(criteria, listener, latLng);
            }

            @Override
            public void onLocationFailed(LocationErrorType locationErrorType) {
                // Here a location failure fails the whole search with a FindByLocationError, and
                // no request is sent.
                listener.onFailure(new FindByLocationError(locationErrorType));
            }
        };
        // Location is fetched only when the sort needs it. For RELEVANCE or LOCATION the search
        // goes out at once with no coordinates. A missing sort, or a value that is not a Sort,
        // triggers a lookup. Without the permission nothing initialises the location service, so
        // the search goes out with no coordinates.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            findBy(criteria, listener, null);
        } else if (sortObject instanceof Sort) {
            Sort.SortCriteria sortCriteria = ((Sort) sortObject).getSortBy();
            if (sortCriteria != Sort.SortCriteria.RELEVANCE && sortCriteria != Sort.SortCriteria.LOCATION) {
                mLocationService.getLocation(locationListener);
            } else {
                findBy(criteria, listener, null);
            }
        } else {
            mLocationService.getLocation(locationListener);
        }
    }

    /**
     * Sends the encrypted entity as a POST body with no route params, so no company id goes into
     * the path. Both parser overloads return null, so a successful call reports a null Company
     * whatever the response body holds.
     */
    @Override
    public void create(Company entity, Map<String, Object> criteria, NetworkResponseListener<Company> listener) {
        NetworkRequest<Company> request = null;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");

        Map<String, String> queryParams = new HashMap<>();

        for (Map.Entry<String, Object> param : criteria.entrySet()) {
            // String.valueOf turns a null criterion value into the text "null", which is then
            // sent.
            queryParams.put(param.getKey(), String.valueOf(param.getValue()));
        }

        // Encryption runs before the defaults are added, so the defaults do not pass through
        // encryptParameters. With putAll, a default key also overwrites a criterion that has the
        // same name.
        queryParams = encryptParameters(queryParams);

        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Company> parser = new NetworkResponseDataParser<Company>() {
            @Override
            public Company parse(byte[] result, String encodeCharset) throws Exception {
                return null;
            }

            @Override
            public Company parse(byte[] result) throws Exception {
                return null;
            }
        };

        // If building the request throws, the listener is told through the failure handler and
        // request stays null. The null check below then keeps anything from being sent.
        try {
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.POST, parser, headers, null, queryParams, encryptBody(entity));
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            // Log the exception.
            mLoggerService.logException(new ExceptionLog(exception));
            // inform the caller that an error has occurred.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_CREATE_NEW_COMPANY);

            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * PUT with the company id in separately encrypted route params and the encrypted entity as the
     * body. The response is read as one bare ProfileCompany, not the container format that
     * findById expects.
     */
    @Override
    public void update(int id, Company newEntity, Map<String, Object> criteria, NetworkResponseListener<Company> listener) {
        NetworkRequest<Company> request = null;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        Map<String, String> routeParams = new HashMap<>();

        routeParams.put(COMPANY_ID_KEY, String.valueOf(id));

        Map<String, String> queryParams = new HashMap<>();

        for (Map.Entry<String, Object> param : criteria.entrySet()) {
            queryParams.put(param.getKey(), String.valueOf(param.getValue()));
        }

        queryParams = encryptParameters(queryParams);

        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Company> parser = new NetworkResponseDataParser<Company>() {
            @Override
            public Company parse(byte[] result, String encodeCharset) throws Exception {
                // The charset overload decodes with the given charset; the other overload uses new
                // String(byte[]) and so decodes with the platform default charset.
                return parse(new String(result, encodeCharset));
            }

            @Override
            public Company parse(byte[] result) throws Exception {
                return parse(new String(result));
            }

            private ProfileCompany parse(String result) {
                return mGsonService.deSerializeJSON(result, ProfileCompany.class);
            }
        };

        try {
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.PUT, parser, headers, encryptParameters(routeParams), queryParams, encryptBody(newEntity));
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            // Log the exception.
            mLoggerService.logException(new ExceptionLog(exception));
            // inform the caller that an error has occurred.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_UPDATE_EXISTING_COMPANY);

            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * DELETE carries the id in encrypted route params and sends no body. As in create, the parser
     * ignores the response and yields null.
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<Company> listener) {
        NetworkRequest<Company> request = null;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");

        Map<String, String> routeParams = new HashMap<>();

        routeParams.put(COMPANY_ID_KEY, String.valueOf(id));

        Map<String, String> queryParams = new HashMap<>();

        for (Map.Entry<String, Object> param : criteria.entrySet()) {
            queryParams.put(param.getKey(), String.valueOf(param.getValue()));
        }

        queryParams = encryptParameters(queryParams);

        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Company> parser = new NetworkResponseDataParser<Company>() {
            @Override
            public Company parse(byte[] result, String encodeCharset) throws Exception {
                return null;
            }

            @Override
            public Company parse(byte[] result) throws Exception {
                return null;
            }
        };

        try {
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.DELETE, parser, headers, encryptParameters(routeParams), queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            // Log the exception.
            mLoggerService.logException(new ExceptionLog(exception));
            // inform the caller that an error has occurred.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_DELETE_COMPANY);

            mHttpClient.sendRequest(request, listener);
        }
    }
    //endregion

    //region Helpers.

    @Override
    protected String getUrlPath() {
        // The path embeds COMPANY_ID_KEY in a bracketed segment, the same key whose value update,
        // delete and findById supply; create and findBy pass null route params.
        return "companyv4[/" + COMPANY_ID_KEY + "]";
    }

    //endregion

    //region Overridden methods.
    @Override
    public void cancelRequestByTag(Object tag) {
        // The base class cancels HTTP requests by tag. A String tag is also handed to the location
        // service, because the location listeners registered in findById and findBy use the
        // request tags as ids.
        super.cancelRequestByTag(tag);

        if (tag instanceof String) {
            mLocationService.cancelAllListenersCallBackWithId((String) tag);
        }
    }
    //endregion


    protected void findById(final int id, final Map<String, Object> criteria, final NetworkResponseListener<Company> listener, LatLng latLng) {
        // Called with either real coordinates or null, from the permission check or from the
        // location callbacks.
        NetworkRequest<Company> request = null;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        Map<String, String> routeParams = new HashMap<>();

        routeParams.put(COMPANY_ID_KEY, String.valueOf(id));

        Map<String, String> queryParams = new HashMap<>();

        // Parameters are added as language, then coordinates, then criteria, and later puts win. A
        // criterion named "lat" would therefore replace the device latitude.
        queryParams.put(LANGUAGE_KEY, mLanguageService.getApplicationLanguage().getLanguage());

        if (latLng != null) {
            queryParams.put(LAT_KEY, String.valueOf(latLng.getLatitude()));
            queryParams.put(LNG_KEY, String.valueOf(latLng.getLongitude()));
        }

        // Only this overload tolerates a null criteria map; the other methods iterate over
        // criteria without a check.
        if (criteria != null) {
            for (Map.Entry<String, Object> param : criteria.entrySet()) {
                queryParams.put(param.getKey(), String.valueOf(param.getValue()));
            }
        }

        queryParams = encryptParameters(queryParams);

        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Company> parser = new NetworkResponseDataParser<Company>() {
            @Override
            public Company parse(byte[] result, String encodeCharset) throws Exception {
                return parse(new String(result, encodeCharset));
            }

            @Override
            public Company parse(byte[] result) throws Exception {
                return parse(new String(result));
            }

            // Only the first company in the container is used, and an empty company array yields a
            // null result rather than an error. Recommended companies and the first take-over are
            // attached only when that company is not an advertiser.
            private ProfileCompany parse(String result) {
                ProfileResultContainer resultContainer = mGsonService.deSerializeJSON(result, ProfileResultContainer.class);

                ProfileCompany company;

                if (resultContainer.getCompanies().length == 0) {
                    company = null;
                } else {
                    company = resultContainer.getCompanies()[0];

                    if (!company.isAdvertiser()) {
                        company.setAlsoRecommendedCompanies(resultContainer.getRecommendedCompanies());
                        company.setTakeOver(resultContainer.getFirstTakeOver());
                    }
                }

                return company;
            }
        };

        try {
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.GET, parser, headers, encryptParameters(routeParams), queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            // Log the exception.
            mLoggerService.logException(new ExceptionLog(exception));
            // inform the caller that an error has occurred.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if (request != null) {
            request.setTag(REQUEST_FIND_COMPANY_USING_ID);
            // Only the two find requests are raised to HIGH priority; create, update and delete
            // keep the default.
            request.setPriority(NetworkRequest.RequestPriority.HIGH);

            mHttpClient.sendRequest(request, listener);
        }
    }

    protected void findBy(Map<String, Object> criteria, final NetworkResponseListener<Company[]> listener, LatLng latLng) {
        // Unlike findById, criteria is iterated without a null check, and the Offset removal below
        // changes the caller's map.
        NetworkRequest<Company[]> request = null;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        Map<String, String> queryParams = new HashMap<>();

        queryParams.put(LANGUAGE_KEY, mLanguageService.getApplicationLanguage().getLanguage());

        // An Offset is turned into start and end parameters and removed, so it is not also sent
        // under "offset". For example, start 20 and end 39 become start=20 and end=39. A value of
        // another type stays in criteria and is sent through String.valueOf.
        Object offsetObject = criteria.get(OFFSET_KEY);

        if (offsetObject instanceof Offset) {
            Offset offset = (Offset) offsetObject;

            queryParams.put(START_KEY, String.valueOf(offset.getStart()));
            queryParams.put(END_KEY, String.valueOf(offset.getEnd()));

            criteria.remove(OFFSET_KEY);
        }

        if (latLng != null) {
            queryParams.put(LAT_KEY, String.valueOf(latLng.getLatitude()));
            queryParams.put(LNG_KEY, String.valueOf(latLng.getLongitude()));
        }

        for (Map.Entry<String, Object> param : criteria.entrySet()) {
            queryParams.put(param.getKey(), String.valueOf(param.getValue()));
        }

        queryParams = encryptParameters(queryParams);

        queryParams.putAll(getDefaultQueryParameters());

        NetworkResponseDataParser<Company[]> parser = new NetworkResponseDataParser<Company[]>() {
            @Override
            public Company[] parse(byte[] result, String encodeCharset) throws Exception {
                return parse(new String(result, encodeCharset));
            }

            @Override
            public Company[] parse(byte[] result) throws Exception {
                return parse(new String(result));
            }

            private Company[] parse(String result) {
                // A null container, for example from an empty body, becomes an empty array, not a
                // failure.
                SearchResultContainer searchResultContainers = mGsonService.deSerializeJSON(result, SearchResultContainer.class);

                Company[] companies;

                if (searchResultContainers == null) {
                    companies = new Company[0];
                } else {
                    ArrayList<Company> companyList = new ArrayList<>();

                    PriorityAdCompany[] priorityAdCompanies = searchResultContainers.getPriorityAdCompanies();
                    SponsorAdCompany sponsorAdCompany = searchResultContainers.getSponsorCompany();
                    TakeOverAdCompany takeOverAdCompany = searchResultContainers.getTakeOverCompany();

                    Map<Integer, DisplayAdCompany> displayAdCompanyMap = searchResultContainers.getDisplayAds();

                    Collections.addAll(companyList, searchResultContainers.getCompanies());

                    // Each display ad is inserted at its map key as a list index, and a key at or
                    // past the current size appends it instead. For example, [A,B,C] with an ad D
                    // at key 1 becomes [A,D,B,C], and with D at key 10 it becomes [A,B,C,D]. Each
                    // insert shifts later entries, so the result depends on the map's iteration
                    // order.
                    for (Map.Entry<Integer, DisplayAdCompany> entry : displayAdCompanyMap.entrySet()) {
                        int index = entry.getKey();
                        if (index < companyList.size()) {
                            companyList.add(index, entry.getValue());
                        } else {
                            companyList.add(entry.getValue());
                        }
                    }

                    // A sponsor company goes first and the priority ads are then left out
                    // entirely. Only without a sponsor are the priority ads put in front, in array
                    // order. For example, [A,D,B,C] with priority ads [P1,P2] becomes
                    // [P1,P2,A,D,B,C].
                    if (sponsorAdCompany != null) {
                        companyList.add(0, sponsorAdCompany);
                    } else {
                        companyList.addAll(0, Arrays.asList(priorityAdCompanies));
                    }

                    // A take-over company, if present, always ends up last, after any display ads
                    // that were appended.
                    if (takeOverAdCompany != null) {
                        companyList.add(takeOverAdCompany);
                    }

                    companies = companyList.toArray(new Company[0]);
                }

                return companies;
            }
        };

        try {
            // Route params are null, so the search URL carries no company id and everything
            // travels in the query.
            request = new NetworkRequest<>(getRequestUrl(), NetworkRequest.RequestMethod.GET, parser, headers, null, queryParams);
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception) {
            exception.printStackTrace();
            // Log the exception.
            mLoggerService.logException(new ExceptionLog(exception));
            // inform the caller that an error has occurred.
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        // The tag matches the location listener id used in the public findBy, so one
        // cancelRequestByTag call covers both stages.
        if (request != null) {
            request.setTag(REQUEST_FIND_COMPANY_USING_CRITERIA);
            request.setPriority(NetworkRequest.RequestPriority.HIGH);

            mHttpClient.sendRequest(request, listener);
        }
    }
}
