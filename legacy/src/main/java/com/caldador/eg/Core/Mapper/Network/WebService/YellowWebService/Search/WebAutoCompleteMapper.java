package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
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
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;
import com.caldador.eg.Core.Utils.NetworkRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class Responsible for Mapping keywords on Auto Complete Web service, to AutoComplete Records
 */
public class WebAutoCompleteMapper extends AbstractYellowWebServiceMapper<AutoCompleteRecord> {
    /**
     * The Request Identifier TAG
     */
    public static final String REQUEST_FIND_AUTOCOMPLETE_USING_CRITERIA = WebAutoCompleteMapper.class.toString() + "findBy";

    /**
     * Constructor Method
     *
     * @param context                 A Current Context
     * @param httpClient              a reference to the HTTP Client Instance
     * @param languageService         a reference to the Language Service Instance
     * @param loggerService           a reference to the Logger Service Instance
     * @param gsonService             a reference to the Gson Service Instance
     * @param aesEncryptionService    a reference to the AES Encryption Service Instance
     * @param entityEncryptionService a reference to the Encryption Service Instance to encrypt / decrypt entities
     */
    public WebAutoCompleteMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    /**
     * Method to be called to execute 'findById' Map Web Service Call
     *
     * @param id          the Entity Id to fetch from the Network
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException in case of 'findById' Map Process is unsupported
     */
    @Override
    public void findById(int id, Map<String, Object> criteria, NetworkResponseListener<AutoCompleteRecord> mapListener) throws UnsupportedOperationException {
        // Only findBy is supported. findById, create, update and delete all throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("FindById in WebAutoCompleteMapper is not supported");
    }

    /**
     * Method to be called to execute 'findBy' Map Web Service Call
     *
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<AutoCompleteRecord[]> mapListener) {

        // The Final Request to be sent to the Http Client
        NetworkRequest<AutoCompleteRecord[]> autoSuggestRequest = null;

        // Default Headers for the Json Request
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put("Accept", "application/json");

        // Build the Query Parameters from the Criteria HashMap
        Map<String, String> queryParams = new HashMap<>();

        // criteria must be non-null. Every entry becomes a query parameter whatever its type:
        // String.valueOf turns 5 into "5" and a null value into the text "null". An empty map
        // leaves only the default parameters.
        for (Map.Entry<String, Object> param : criteria.entrySet()) {
            queryParams.put(param.getKey(), String.valueOf(param.getValue()));
        }

        // Criteria values are encrypted before the defaults are added, so the default query
        // parameters go out as given. The putAll below needs the map returned by encryptParameters
        // to accept additions.
        queryParams = encryptParameters(queryParams);
        // Added last, a default parameter replaces any criteria entry with the same key.
        queryParams.putAll(getDefaultQueryParameters());

        // The Network Response Data Parser Instance
        NetworkResponseDataParser<AutoCompleteRecord[]> networkResponseDataParser = new NetworkResponseDataParser<AutoCompleteRecord[]>() {
            @Override
            public AutoCompleteRecord[] parse(byte[] rawData, String encodeCharset) throws Exception {
                // Decodes with the supplied charset. An unknown charset name throws
                // UnsupportedEncodingException out of parse.
                return mGsonService.deSerializeJSON(new String(rawData, encodeCharset), AutoCompleteRecord[].class);
            }

            @Override
            public AutoCompleteRecord[] parse(byte[] rawData) throws Exception {
                // Without a charset the platform default is used, which on Android is UTF-8.
                return mGsonService.deSerializeJSON(new String(rawData), AutoCompleteRecord[].class);
            }
        };

        // Create the Auto Complete Request with all submitted parameters
        try {
            // Query parameters go in the sixth argument and route parameters are null, unlike the
            // two keyword mappers.
            autoSuggestRequest = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.GET,
                    networkResponseDataParser,
                    defaultHeaders,
                    null,
                    queryParams);

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            // On failure the listener is notified here and autoSuggestRequest stays null, so
            // nothing is sent below.
            sendingNetworkRequestFailedHandler(mapListener, e);
        }


        if (autoSuggestRequest != null) {

            // Set Request Identifier
            autoSuggestRequest.setTag(REQUEST_FIND_AUTOCOMPLETE_USING_CRITERIA);
            // The tag is fixed for every call, and the request goes at HIGH priority. Of the
            // mappers here, only this one sets its own retry policy, and it does so before
            // sendRequest.
            autoSuggestRequest.setPriority(NetworkRequest.RequestPriority.HIGH);

            // Retry Policy with a 60 second timeout and no retries
            NetworkRetryPolicy networkRetryPolicy = new NetworkRetryPolicy(60000, 0, 1f);
            autoSuggestRequest.setRetryPolicy(networkRetryPolicy);

            // Send the Auto Complete Request to the HTTP for execution
            mHttpClient.sendRequest(autoSuggestRequest, mapListener);
        }
    }

    /**
     * Method to be called to execute 'create' Map Web Service Call
     *
     * @param newEntity   the Entity to send to the map process
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException in case of 'create' Map Process is unsupported
     */
    @Override
    public void create(AutoCompleteRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<AutoCompleteRecord> mapListener) {
        throw new UnsupportedOperationException("Create in WebAutoCompleteMapper is not supported");
    }

    /**
     * Method to be called to execute 'update' Map Web Service Call
     *
     * @param id          the Entity Id to update on the network
     * @param newEntity   the Entity with the updated data
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void update(int id, AutoCompleteRecord newEntity, Map<String, Object> criteria, NetworkResponseListener<AutoCompleteRecord> mapListener) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("update in WebAutoCompleteMapper is not supported");
    }

    /**
     * Method to be called to execute 'delete' Map Web Service Call
     *
     * @param id          the Entity Id to delete from the network
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<AutoCompleteRecord> mapListener) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("delete in WebAutoCompleteMapper is not supported");
    }

    /**
     * Get the Auto Complete Request Url Path
     *
     * @return the auto complete request url pathName
     */
    @Override
    protected String getUrlPath() {
        // There is no route segment. Everything is sent as query parameters built in findBy.
        return "autocomplete";
    }
}
