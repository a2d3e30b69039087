/*
 * Builds and sends HTTP requests for company reviews through mHttpClient: a GET by id, a GET by
 * criteria, a POST, a PUT and a DELETE. Each method follows the same path. It moves a String
 * company-id from the caller's criteria into route parameters and adds the review id where one is
 * given. It then builds JSON headers, query parameters and a parser for the response bytes, and
 * wraps them in a NetworkRequest that is tagged and handed to mHttpClient with the caller's
 * listener. If building the request throws, the exception is logged, the listener is told through
 * sendingNetworkRequestFailedHandler, and nothing is sent.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.Entity.CompanyReview;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.InvalidNetworkRequestURLException;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowWebServiceMapper;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequest;
import com.caldador.eg.Core.Utils.NetworkRequest.RequestMethod;
import com.caldador.eg.Core.Utils.NetworkRequest.RequestPriority;
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;
import com.caldador.eg.Core.Utils.Offset;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CompanyReviewMapper extends AbstractYellowWebServiceMapper<CompanyReview> {

    /**
     * Public so callers can put the company id into the criteria map they pass; every method reads
     * it only when its value is a String.
     */
    public static final String COMPANY_ID_KEY = "company-id";
    /**
     * Route key for the review id; findById, update and delete set it, while findBy and create
     * never do.
     */
    protected final String REVIEW_ID_TAG = "review-id";
    protected final String LANGUAGE_KEY = "language";
    protected final String START_KEY = "start";
    protected final String END_KEY = "end";
    /**
     * Public criteria key; only findBy reads it, and only when the value stored under it is an
     * Offset.
     */
    public static final String OFFSET_KEY = "offset";

    /**
     * class.toString() yields "class " plus the fully qualified name, so each tag is "class
     * com.caldador.eg...CompanyReviewMapper" with the suffix appended, e.g.
     * "...CompanyReviewMapperFindById". The tags are distinct only through their suffixes.
     */
    public static final String REQUEST_FIND_REVIEW_USING_ID = CompanyReviewMapper.class.toString() + "FindById";
    public static final String REQUEST_FIND_REVIEW_USING_CRITERIA = CompanyReviewMapper.class.toString() + "FindBy";
    public static final String REQUEST_CREATE_NEW_REVIEW = CompanyReviewMapper.class.toString() + "Create";
    public static final String REQUEST_UPDATE_EXISTING_REVIEW = CompanyReviewMapper.class.toString() + "Update";
    public static final String REQUEST_DELETE_REVIEW = CompanyReviewMapper.class.toString() + "Delete";

    public CompanyReviewMapper(Context context, HttpClient httpClient,
                               LanguageService languageService, LoggerService loggerService, GsonService gsonService,
                               AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService,
                aesEncryptionService, entityEncryptionService);
    }

    /**
     * Names both route keys the methods fill: company-id whenever the caller supplies it as a
     * String, and review-id only from findById, update and delete.
     */
    @Override
    protected String getUrlPath() {
        return "review/{company-id}[/review-id]";
    }

    /**
     * Fetches one review. The server body is read as a JSON array of CompanyReview, and the
     * listener's result is its first element, or null when deserialization yields null or an empty
     * array.
     */
    @Override
    public void findById(int id, Map<String, Object> criteria,
                         final NetworkResponseListener<CompanyReview> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        // Only a String value is moved. It is removed from the caller's map, so the caller's
        // criteria changes, and copied into the route. A company id stored as an Integer, for
        // example, stays in criteria and no company-id route parameter is set.
        Object companyIdCriteria = criteria.get(COMPANY_ID_KEY);
        if(companyIdCriteria instanceof String){
            criteria.remove(COMPANY_ID_KEY);
            parameters.put(COMPANY_ID_KEY, String.valueOf(companyIdCriteria));
        }
        // The review id is always added, so this route map is never empty and is always passed to
        // encryptParameters, unlike in findBy and create.
        parameters.put(REVIEW_ID_TAG, String.valueOf(id));

        // Set query parameters
        Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put(LANGUAGE_KEY, mLanguageService.getApplicationLanguage().getLanguage());
        // Only the language entry goes through encryptParameters. The default query parameters are
        // merged into the returned map afterwards, so they do not pass through it, and a default
        // with the key language would overwrite the one set here.
        queryParameters = encryptParameters(queryParameters);
        queryParameters.putAll(getDefaultQueryParameters());

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Define response parser
        NetworkResponseDataParser<CompanyReview> responseDataParser = new NetworkResponseDataParser<CompanyReview>() {

            @Override
            public CompanyReview parse(byte[] response, String charsetName)
                    throws Exception {
                // Decodes with the given charset; the overload below uses the platform default
                // charset, and both end in the same array handling.
                String jsonString = new String(response, charsetName);
                return parse(jsonString);
            }

            @Override
            public CompanyReview parse(byte[] response) throws Exception {
                String jsonString = new String(response);
                return parse(jsonString);
            }

            private CompanyReview parse(String jsonString){
                // The body is always deserialized as an array, even for a single review; for a
                // body holding two reviews, the first is returned and the second is dropped.
                CompanyReview[] reviews = mGsonService.deSerializeJSON(jsonString, CompanyReview[].class);
                if(reviews == null || reviews.length == 0)
                    return null;
                return reviews[0];
            }
        };

        // Stays null if construction throws, which is what the check after the catch uses to skip
        // sending.
        NetworkRequest<CompanyReview> request = null;
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.GET, responseDataParser,
                    headers, encryptParameters(parameters), queryParameters);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            // On failure the listener is informed here instead of by mHttpClient, so it still
            // learns that the request never went out.
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_FIND_REVIEW_USING_ID);

            // Set Request Priority
            request.setPriority(RequestPriority.HIGH);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Fetches reviews matching the criteria. Only company-id and offset are read from the map; any
     * other key is neither sent nor removed.
     */
    @Override
    public void findBy(Map<String, Object> criteria, final NetworkResponseListener<CompanyReview[]> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        Object companyIdCriteria = criteria.get(COMPANY_ID_KEY);
        if(companyIdCriteria instanceof String){
            criteria.remove(COMPANY_ID_KEY);
            parameters.put(COMPANY_ID_KEY, String.valueOf(companyIdCriteria));
        }

        // Set query parameters
        Map<String, String> queryParameters = new HashMap<>();
        // An Offset becomes two plain query values: start 0 and end 20, for example, give start=0
        // and end=20. A value of any other type under this key is ignored and left in criteria.
        Object offsetCriteria = criteria.get(OFFSET_KEY);
        if(offsetCriteria instanceof Offset){
            criteria.remove(OFFSET_KEY);
            Offset offset = (Offset) offsetCriteria;
            queryParameters.put(START_KEY, String.valueOf(offset.getStart()));
            queryParameters.put(END_KEY, String.valueOf(offset.getEnd()));
        }
        queryParameters.put(LANGUAGE_KEY, mLanguageService.getApplicationLanguage().getLanguage());
        // Start, end and language are all passed through encryptParameters together; the defaults
        // are added afterwards, outside it.
        queryParameters = encryptParameters(queryParameters);
        queryParameters.putAll(getDefaultQueryParameters());

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Define response parser
        NetworkResponseDataParser<CompanyReview[]> responseDataParser = new NetworkResponseDataParser<CompanyReview[]>() {

            @Override
            public CompanyReview[] parse(byte[] response, String charsetName)
                    throws Exception {
                String jsonString = new String(response, charsetName);
                return parse(jsonString);
            }

            @Override
            public CompanyReview[] parse(byte[] response) throws Exception {
                String jsonString = new String(response);
                return parse(jsonString);
            }

            private CompanyReview[] parse(String jsonString){
                CompanyReview[] companyReviews = mGsonService.deSerializeJSON(jsonString, CompanyReview[].class);
                // Null is replaced by a zero-length array, so on success the listener receives an
                // array it can iterate without a null check.
                if(companyReviews == null)
                    companyReviews = new CompanyReview[0];
                return companyReviews;
            }
        };

        NetworkRequest<CompanyReview[]> request = null;
        // With no company id the route map is empty, and null is passed in its place instead of
        // calling encryptParameters on an empty map.
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.GET, responseDataParser,
                    headers, parameters.size() == 0? null: encryptParameters(parameters), queryParameters);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_FIND_REVIEW_USING_CRITERIA);

            // Set Request Priority
            request.setPriority(RequestPriority.HIGH);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Posts a new review, with the entity passed through encryptBody as the request body. The
     * parser ignores the response and yields null, so the listener gets no CompanyReview back.
     * Only the default query parameters are sent, with no language, and no priority is set, unlike
     * in the find methods.
     */
    @Override
    public void create(CompanyReview entity, Map<String, Object> criteria,
                       final NetworkResponseListener<CompanyReview> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        Object companyIdCriteria = criteria.get(COMPANY_ID_KEY);
        if(companyIdCriteria instanceof String){
            criteria.remove(COMPANY_ID_KEY);
            parameters.put(COMPANY_ID_KEY, String.valueOf(companyIdCriteria));
        }

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Define response parser
        NetworkResponseDataParser<CompanyReview> responseDataParser = new NetworkResponseDataParser<CompanyReview>() {

            @Override
            public CompanyReview parse(byte[] response, String charsetName)
                    throws Exception {
                return null;
            }

            @Override
            public CompanyReview parse(byte[] response) throws Exception {
                return null;
            }
        };

        NetworkRequest<CompanyReview> request = null;
        // encryptBody, getRequestUrl and encryptParameters all run inside the try, so any of the
        // caught exceptions raised while they run leads to the failure path instead of a send.
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.POST, responseDataParser,
                    headers, parameters.size() == 0? null: encryptParameters(parameters), getDefaultQueryParameters(),
                    encryptBody(entity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_CREATE_NEW_REVIEW);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Sends a PUT to the review's route, with the new entity passed through encryptBody as the
     * body. Unlike create, the response is parsed as a JSON array, and its first element, or null,
     * becomes the result.
     */
    @Override
    public void update(int id, CompanyReview newEntity, Map<String, Object> criteria,
                       final NetworkResponseListener<CompanyReview> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        Object companyIdCriteria = criteria.get(COMPANY_ID_KEY);
        if(companyIdCriteria instanceof String){
            criteria.remove(COMPANY_ID_KEY);
            parameters.put(COMPANY_ID_KEY, String.valueOf(companyIdCriteria));
        }
        parameters.put(REVIEW_ID_TAG, String.valueOf(id));

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Define response parser
        NetworkResponseDataParser<CompanyReview> responseDataParser = new NetworkResponseDataParser<CompanyReview>() {

            @Override
            public CompanyReview parse(byte[] response, String charsetName)
                    throws Exception {
                String jsonString = new String(response, charsetName);
                return parse(jsonString);
            }

            @Override
            public CompanyReview parse(byte[] response) throws Exception {
                String jsonString = new String(response);
                return parse(jsonString);
            }

            public CompanyReview parse(String jsonString){
                // Same rule as in findById: only the first element of the returned array is kept.
                CompanyReview[] reviews = mGsonService.deSerializeJSON(jsonString, CompanyReview[].class);
                if(reviews == null || reviews.length == 0)
                    return null;
                return reviews[0];
            }
        };

        NetworkRequest<CompanyReview> request = null;
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.PUT, responseDataParser,
                    headers, encryptParameters(parameters), getDefaultQueryParameters(), encryptBody(newEntity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_UPDATE_EXISTING_REVIEW);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }

    /**
     * Sends a DELETE with no body and only the default query parameters. The response bytes are
     * never read, and the parser yields null for every response.
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, final NetworkResponseListener<CompanyReview> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        Object companyIdCriteria = criteria.get(COMPANY_ID_KEY);
        if(companyIdCriteria instanceof String){
            criteria.remove(COMPANY_ID_KEY);
            parameters.put(COMPANY_ID_KEY, String.valueOf(companyIdCriteria));
        }
        parameters.put(REVIEW_ID_TAG, String.valueOf(id));

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Define response parser
        NetworkResponseDataParser<CompanyReview> responseDataParser = new NetworkResponseDataParser<CompanyReview>() {

            @Override
            public CompanyReview parse(byte[] response, String charsetName)
                    throws Exception {
                return null;
            }

            @Override
            public CompanyReview parse(byte[] response) throws Exception {
                return null;
            }
        };

        NetworkRequest<CompanyReview> request = null;
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.DELETE, responseDataParser,
                    headers, encryptParameters(parameters), getDefaultQueryParameters());

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_DELETE_REVIEW);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }
}
