package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.YellowEventLog;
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
 * Class Responsible for mapping EventLogs to Yellow Webservice send log resource
 */
public class YellowLoggerMapper extends AbstractYellowWebServiceMapper<YellowEventLog> {

    /**
     * Request Tag for creating log on Yellow Webservice
     */
    public static final String REQUEST_CREATE_YELLOW_LOG = YellowLoggerMapper.class.toString() + "Create";

    /**
     * Constructor
     *
     * @param context A Current Context
     * @param httpClient the Http Client Instance
     * @param languageService the Language Service Instance
     * @param loggerService the Logger Service Instance
     * @param gsonService the GSON Service Instance
     * @param aesEncryptionService the AES Encryption Service Instance
     * @param entityEncryptionService the Entity Encryption Service Instance
     */
    public YellowLoggerMapper(Context context, HttpClient httpClient,
                              LanguageService languageService, LoggerService loggerService,
                              GsonService gsonService, AESEncryptionService aesEncryptionService,
                              EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService, aesEncryptionService, entityEncryptionService);
    }

    /**
     * Method to return the url path for the send log resource
     *
     * @return the Url Path
     */
    @Override
    protected String getUrlPath() {
        // Relative path of the log resource; create sends to getRequestUrl(), which this mapper
        // inherits and does not build itself.
        return "yellow-log";
    }

    /**
     * The findById Method, Not supported in Yellow Logger
     *
     * @param id          the Log Entity Id to search for
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void findById(int id, Map<String, Object> criteria, NetworkResponseListener<YellowEventLog> mapListener) {
        // Only create is supported here. findById, findBy, update and delete all throw
        // UnsupportedOperationException before any network work, so lookups must not be routed to
        // this mapper.
        throw new UnsupportedOperationException("Method findById in YellowLoggerMapper is not supported");
    }

    /**
     * The findBy Method, Not supported in Yellow Logger
     *
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<YellowEventLog[]> mapListener) {
        throw new UnsupportedOperationException("Method findBy in YellowLoggerMapper is not supported");
    }

    /**
     * The create method, used to send the new log to the Yellow Webservice
     *
     * @param newEntity   the Log Entity to send to the network
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     */
    @Override
    public void create(YellowEventLog newEntity, Map<String, Object> criteria, NetworkResponseListener<YellowEventLog> mapListener) {
        NetworkRequest<YellowEventLog> request = null;

        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put("Accept", "application/json");

        // The response body is never read. Both parse overloads return null, so the parsed result
        // of a create is always null and callers must not expect a YellowEventLog back.
        NetworkResponseDataParser<YellowEventLog> parser = new NetworkResponseDataParser<YellowEventLog>() {
            @Override
            public YellowEventLog parse(byte[] rawData) throws Exception {
                return null;
            }

            @Override
            public YellowEventLog parse(byte[] rawData, String encodeCharset) throws Exception {
                return null;
            }
        };

        // Unlike the search mappers, this POST passes null route parameters and carries the entity
        // as the encrypted body, the seventh constructor argument. newEntity must be non-null,
        // since encryptBody receives it and its company id is read for the tag below.
        try {

            /**
             * Create the new Request
             */
            request = new NetworkRequest<>(getRequestUrl(),
                    NetworkRequest.RequestMethod.POST,
                    parser,
                    defaultHeaders,
                    null,
                    getDefaultQueryParameters(),
                    encryptBody(newEntity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException e) {
            // If building the request throws, the error is logged and the listener is told through
            // sendingNetworkRequestFailedHandler. request then stays null, so the block below
            // sends nothing and the listener is not reached a second time by sendRequest.
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            sendingNetworkRequestFailedHandler(mapListener, e);
        }

        // The tag joins the fixed prefix, the company id and the current time in milliseconds. The
        // prefix is Class.toString() plus "Create", so it starts with "class ". For example,
        // company 42 at 1712345678901 gives "class
        // com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapperCreate421712345678901".
        // Each log request gets its own tag, unlike the single fixed tag of each search mapper.
        if (request != null) {

            // Set Request Identifier
            request.setTag(REQUEST_CREATE_YELLOW_LOG + String.valueOf(newEntity.getCompanyId()) + String.valueOf(System.currentTimeMillis()));

            // Send the new request to the HTTPClient
            mHttpClient.sendRequest(request, mapListener);
        }
    }

    /**
     * The update method, Not supported in Yellow Logger
     *
     * @param id          the Logger Entity Id to update on the network
     * @param newEntity   the LoggerEntity with the updated data
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void update(int id, YellowEventLog newEntity, Map<String, Object> criteria, NetworkResponseListener<YellowEventLog> mapListener) {
        throw new UnsupportedOperationException("Method update in YellowLoggerMapper is not supported");
    }

    /**
     * The delete method, Not supported in Yellow Logger
     *
     * @param id          the Logger Entity Id to delete from the network
     * @param criteria    the HashMap of criteria that must be applied while mapping
     * @param mapListener the listener that notifies that the mapping process is successfully finished or failed
     * @throws UnsupportedOperationException if the method is not supported
     */
    @Override
    public void delete(int id, Map<String, Object> criteria, NetworkResponseListener<YellowEventLog> mapListener) {
        throw new UnsupportedOperationException("Method delete in YellowLoggerMapper is not supported");
    }
}
