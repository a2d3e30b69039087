package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.NetworkSearchAutoSuggestRecord;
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
 * Class Responsible for Mapping Auto Suggestions returns from the web-service
 */
public class SearchAutoSuggestMapper extends AbstractYellowWebServiceMapper<NetworkSearchAutoSuggestRecord> {

    /**
     * The Request Identifier TAG
     */
    public static final String REQUEST_FIND_AUTOSUGGESTION_USING_CRITERIA = SearchAutoSuggestMapper.class.toString() + "findBy";

    /**
     * The Keyword Search Parameter Key in HashMap
     */
    public static final String AUTOSUGGESTION_KEYWORD_KEY = "keyword";


    /**
     * Search Auto Suggestions Mapper Class Constructor
     *
     * @param context                 A Current Context
     * @param httpClient              a reference to the HTTP Client Instance
     * @param languageService         a reference to the Language Service Instance
     * @param loggerService           a reference to the Logger Service Instance
     * @param gsonService             a reference to the Gson Service Instance
     * @param aesEncryptionService    a reference to the AES Encryption Service Instance
     * @param entityEncryptionService a reference to the Encryption Service Instance to encrypt / decrypt entities
     */
    public SearchAutoSuggestMapper(Context context, HttpClient httpClient,
                                   LanguageService languageService, LoggerService loggerService,
                                   GsonService gsonService, AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    /**
     * A Non-Supported Method
     *
     * @param id          the Auto Suggestion Entity Id to search for
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void findById(int id, Map<String, Object> criteria, NetworkResponseListener<NetworkSearchAutoSuggestRecord> mapListener) {
        // Only findBy is supported. findById, create, update and delete all throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("findById in SearchAutoSuggestMapper is not supported");
    }

    /**
     * The Method responsible for mapping Suggestion keywords on the web-service, to Network Search Auto Suggestions Records
     *
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<NetworkSearchAutoSuggestRecord[]> mapListener) {

        // The Final Request to be sent to the Http Client
        NetworkRequest<NetworkSearchAutoSuggestRecord[]> autoSuggestRequest = null;

        // Default Headers for the JSon Request
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put("Accept", "application/json");

        // Get the Keyword URL Parameter from the Criteria HashMap
        Map<String, String> routeParams = null;
        Object keyword = criteria.get(AUTOSUGGESTION_KEYWORD_KEY);
        // criteria must be non-null. instanceof is false for null, so an absent keyword, or one of
        // another type, leaves routeParams null and the key stays in criteria.
        if (keyword instanceof String) {
            routeParams = new HashMap<>();
            routeParams.put(AUTOSUGGESTION_KEYWORD_KEY, (String) keyword);
            // Removing the key changes the caller's map. A map that rejects removal throws here,
            // and a reused map loses the keyword.
            criteria.remove(AUTOSUGGESTION_KEYWORD_KEY);
        }

        // The Network Response Data Parser Instance
        NetworkResponseDataParser<NetworkSearchAutoSuggestRecord[]> networkResponseDataParser = new NetworkResponseDataParser<NetworkSearchAutoSuggestRecord[]>() {
            @Override
            public NetworkSearchAutoSuggestRecord[] parse(byte[] rawData, String encodeCharset) throws Exception {

                // Decodes with the supplied charset. An unknown charset name throws
                // UnsupportedEncodingException out of parse.
                return mGsonService.deSerializeJSON(new String(rawData, encodeCharset), NetworkSearchAutoSuggestRecord[].class);
            }

            @Override
            public NetworkSearchAutoSuggestRecord[] parse(byte[] rawData) throws Exception {
                // Without a charset the platform default is used, which on Android is UTF-8.
                return mGsonService.deSerializeJSON(new String(rawData), NetworkSearchAutoSuggestRecord[].class);
            }
        };

        // Create the Auto Suggestion Request with all submitted parameters
        try {
            // Only the keyword is sent, as an encrypted route parameter; routeParams reaches
            // encryptParameters even when null. Other criteria entries are not sent.
            autoSuggestRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET,
                    networkResponseDataParser,
                    defaultHeaders,
                    encryptParameters(routeParams),
                    getDefaultQueryParameters());
        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // On failure the listener is notified here and autoSuggestRequest stays null, so the
            // block below sends nothing.
            sendingNetworkRequestFailedHandler(mapListener, e);
        }


        // Every call shares one fixed tag, unlike the per-call tag of the log mapper, and goes out
        // at HIGH priority.
        if (autoSuggestRequest != null) {

            // Set Request Identifier
            autoSuggestRequest.setTag(REQUEST_FIND_AUTOSUGGESTION_USING_CRITERIA);
            autoSuggestRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            // Send the Auto Suggestion Request to the HTTP for execution
            mHttpClient.sendRequest(autoSuggestRequest, mapListener);
        }

    }

    /**
     * A Non-Supported method
     *
     * @param newEntity   the Search Auto Suggestion Entity to send to the map process
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void create(NetworkSearchAutoSuggestRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<NetworkSearchAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("create in SearchAutoSuggestMapper is not supported");
    }

    /**
     * A Non-Supported Method
     *
     * @param id          the Auto Suggestion Entity Id to update on the network
     * @param newEntity   the SearchAutoSuggestion Entity with the updated data
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void update(int id, NetworkSearchAutoSuggestRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<NetworkSearchAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("update in SearchAutoSuggestMapper is not supported");
    }

    /**
     * A Non-Supported Method
     *
     * @param id          the Auto Suggestion Entity Id to delete from the network
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<NetworkSearchAutoSuggestRecord> mapListener) {
        throw new UnsupportedOperationException("delete in SearchAutoSuggestMapper is not supported");
    }


    /**
     * Get the Auto Suggstions Request Url Path
     *
     * @return the auto suggestion request url pathName
     */
    @Override
    protected String getUrlPath() {
        // The bracketed segment is named keyword, matching the key findBy puts into routeParams.
        // Keep the two names in step.
        return "autosuggest[/keyword]";
    }
}
