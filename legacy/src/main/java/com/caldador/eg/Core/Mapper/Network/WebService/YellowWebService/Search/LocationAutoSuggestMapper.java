package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.NetworkLocationAutoSuggestRecord;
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
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Location Auto Suggest Mapper Class
 * For Providing Location Auto Suggest records, given an input to search for
 */
public class LocationAutoSuggestMapper extends AbstractYellowWebServiceMapper<NetworkLocationAutoSuggestRecord> {

    /**
     * Find Location AutoSuggestion using Criteria Request Tag
     */
    public static final String REQUEST_FIND_AUTO_SUGGEST_BY_CRITERIA = LocationAutoSuggestMapper.class.toString() + "findBy";

    /**
     * The Keyword Search Parameter Key in HashMap
     */
    public static final String SEARCHLOCATION_KEYWORD_KEY = "keyword";

    /**
     * Location Auto Suggest Mapper Class Constructor
     *
     * @param context                 A Current Context
     * @param httpClient              a reference to the HTTP Client Instance
     * @param languageService         a reference to the Language Service Instance
     * @param loggerService           a reference to the Logger Service Instance
     * @param gsonService             a reference to the Gson Service Instance
     * @param aesEncryptionService    a reference to the AES Encryption Service Instance
     * @param entityEncryptionService a reference to the Entity Encryption Service Instance
     */
    public LocationAutoSuggestMapper(Context context, HttpClient httpClient,
                                     LanguageService languageService, LoggerService loggerService,
                                     GsonService gsonService, AESEncryptionService aesEncryptionService,
                                     EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    /**
     * A method to return the AutoSuggest Url Path
     *
     * @return The Auto Suggest Url Path on the Webservice Side
     */
    @Override
    protected String getUrlPath() {
        // The bracketed segment is named keyword, the same key findBy moves from the criteria into
        // routeParams. Keep the two names in step.
        return "autosuggest-place[/keyword]";
    }

    /**
     * This Method is Not-Supported in Location Auto Suggest Mapping Process
     *
     * @param id          the Location Suggest Entity Id to search for
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void findById(int id, Map<String, Object> criteria, NetworkResponseListener<NetworkLocationAutoSuggestRecord> mapListener) {
        // Only findBy is supported. findById, create, update and delete all throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("finById in LocationAutoSuggestMapper is not supported");
    }

    /**
     * A Method to map the web service response on a Search for Suggestions, to Network Location Auto Suggest Record
     *
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<NetworkLocationAutoSuggestRecord[]> mapListener) {

        // The Final Request to be sent to the Http Client
        NetworkRequest<NetworkLocationAutoSuggestRecord[]> locationAutoSuggestRequest = null;

        // Default Headers for the Json Request
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put("Accept", "application/json");

        // Get the Routing Parameters from the Criteria HashMap
        Map<String, String> routeParams = null;
        // criteria must be non-null. The keyword is read under SEARCHLOCATION_KEYWORD_KEY and must
        // be exactly a String (String is final, so this matches instanceof). No value, or a value
        // of another type, leaves routeParams null and the key in criteria.
        Object keyword = criteria.get(SEARCHLOCATION_KEYWORD_KEY);
        if (keyword != null) {
            if (keyword.getClass().equals(String.class)) {
                routeParams = new HashMap<>();
                routeParams.put(SEARCHLOCATION_KEYWORD_KEY, (String) keyword);
                // Removing the key changes the caller's map. A map that rejects removal throws
                // here, and a reused map no longer holds the keyword on the next call.
                criteria.remove(SEARCHLOCATION_KEYWORD_KEY);
            }
        }

        // The Network Response Data Parser Instance
        NetworkResponseDataParser<NetworkLocationAutoSuggestRecord[]> networkResponseDataParser = new NetworkResponseDataParser<NetworkLocationAutoSuggestRecord[]>() {
            @Override
            public NetworkLocationAutoSuggestRecord[] parse(byte[] rawData, String encodeCharset) throws Exception {
                // Decodes with the supplied charset. An unknown charset name makes the String
                // constructor throw UnsupportedEncodingException out of parse.
                return mGsonService.deSerializeJSON(new String(rawData, encodeCharset), NetworkLocationAutoSuggestRecord[].class);
            }

            @Override
            public NetworkLocationAutoSuggestRecord[] parse(byte[] rawData) throws Exception {
                // Without a charset the platform default is used, which on Android is UTF-8.
                return mGsonService.deSerializeJSON(new String(rawData), NetworkLocationAutoSuggestRecord[].class);
            }
        };

        // Create the Location Suggestion Request with all submitted parameters
        try {
            // Only the keyword travels, as an encrypted route parameter; routeParams is passed to
            // encryptParameters even when it is null. The rest of criteria is not sent.
            locationAutoSuggestRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET,
                    networkResponseDataParser,
                    defaultHeaders,
                    encryptParameters(routeParams),
                    getDefaultQueryParameters());
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // On failure the listener is notified here and locationAutoSuggestRequest stays null,
            // so nothing is sent below.
            sendingNetworkRequestFailedHandler(mapListener, e);
        }

        // Every call uses the same fixed tag, unlike the per-call tag of the log mapper, and is
        // sent at HIGH priority.
        if (locationAutoSuggestRequest != null) {

            // Set Request Identifier
            locationAutoSuggestRequest.setTag(REQUEST_FIND_AUTO_SUGGEST_BY_CRITERIA);
            locationAutoSuggestRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            // Send the Location Auto Suggestion Request to the HTTP for execution
            mHttpClient.sendRequest(locationAutoSuggestRequest, mapListener);
        }
    }

    /**
     * This Method is Not-Supported in Location Auto Suggest Mapping Process
     *
     * @param newEntity   the Location Auto Suggest Record Entity to send to the map process
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void create(NetworkLocationAutoSuggestRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<NetworkLocationAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("create in LocationAutoSuggestMapper is not supported");
    }

    /**
     * This Method is Not-Supported in Location Auto Suggest Mapping Process
     *
     * @param id          the Location Auto Suggest Record Entity Id on which to perform the update method
     * @param newEntity   the Location Auto Suggest Record Entity with the updated data
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void update(int id, NetworkLocationAutoSuggestRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<NetworkLocationAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("update in LocationAutoSuggestMapper is not supported");
    }

    /**
     * This Method is Not-Supported in Location Auto Suggest Mapping Process
     *
     * @param id          the Location Auto Suggest Record Entity Id on which to perform the delete method
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<NetworkLocationAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("delete in LocationAutoSuggestMapper is not supported");
    }
}
