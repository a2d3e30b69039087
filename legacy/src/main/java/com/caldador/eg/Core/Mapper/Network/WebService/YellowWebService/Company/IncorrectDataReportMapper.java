/*
 * Submits reports of incorrect company data by POST. Only create is supported; the other four
 * operations throw UnsupportedOperationException at once, without calling the listener. create
 * takes the company id from the report itself for the route, turns the language and every criteria
 * entry into query parameters, runs those through encryptParameters, and then adds the defaults.
 * It sends the report through encryptBody to mHttpClient, or logs and informs the listener if
 * building the request throws.
 */
package com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.IncorrectDataReport;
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
import com.caldador.eg.Core.Utils.NetworkResponseDataParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class IncorrectDataReportMapper extends AbstractYellowWebServiceMapper<IncorrectDataReport> {

    /**
     * Route key filled from the report's own company id, not from criteria as in the review
     * mapper.
     */
    protected static final String COMPANY_ID_KEY = "company-id";
    protected static final String LANGUAGE_KEY = "language";

    public static final String REQUEST_CREATE_NEW_REPORT = IncorrectDataReportMapper.class.toString() + "Create";

    public IncorrectDataReportMapper(Context context, HttpClient httpClient,
                                     LanguageService languageService, LoggerService loggerService, GsonService gsonService,
                                     AESEncryptionService aesEncryptionService, EntityEncryptionService entityEncryptionService) {
        super(context, httpClient, languageService, loggerService, gsonService,
                aesEncryptionService, entityEncryptionService);
    }

    @Override
    protected String getUrlPath() {
        return "company/{company-id}/report";
    }

    @Override
    public void findById(int id, Map<String, Object> criteria,
                         NetworkResponseListener<IncorrectDataReport> listener) {
        throw new UnsupportedOperationException("method findById in IncorrectDataReportMapper class is not supported");
    }

    @Override
    public void findBy(Map<String, Object> criteria, NetworkResponseListener<IncorrectDataReport[]> listener) {
        throw new UnsupportedOperationException("method findBy in IncorrectDataReportMapper class is not supported");
    }

    /**
     * entity is final because the parser below returns it. It must be non-null, since getCompanyId
     * is called on it before anything else.
     */
    @Override
    public void create(final IncorrectDataReport entity, Map<String, Object> criteria,
                       final NetworkResponseListener<IncorrectDataReport> listener) {

        // Set route parameters
        Map<String, String> parameters = new HashMap<>();
        // String.valueOf turns the id into route text; a company id of 42, for example, becomes
        // 42.
        parameters.put(COMPANY_ID_KEY, String.valueOf(entity.getCompanyId()));

        // Set request headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        // Set query parameters
        Map<String, String> queryParameters = new HashMap<>();
        // Language is put in first, so a criteria entry with the key language replaces it. Each
        // criteria value is turned into text with String.valueOf, so a null value is sent as the
        // string null and the Integer 5 as 5. Unlike the review mapper, the caller's criteria map
        // is read but never changed.
        queryParameters.put(LANGUAGE_KEY, mLanguageService.getApplicationLanguage().getLanguage());
        if(criteria != null){
            for(Entry<String, Object> entry : criteria.entrySet()){
                queryParameters.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Defaults are merged after encryptParameters, so they do not pass through it and
        // overwrite any entry with the same key.
        queryParameters = encryptParameters(queryParameters);
        queryParameters.putAll(getDefaultQueryParameters());

        // Define response parser
        NetworkResponseDataParser<IncorrectDataReport> responseDataParser = new NetworkResponseDataParser<IncorrectDataReport>() {

            // The response bytes are ignored: on success the listener is handed the same report
            // object that was submitted.
            @Override
            public IncorrectDataReport parse(byte[] response, String charsetName)
                    throws Exception {
                return entity;
            }

            @Override
            public IncorrectDataReport parse(byte[] response) throws Exception {
                return entity;
            }
        };

        NetworkRequest<IncorrectDataReport> request = null;
        try {

            // Create network request
            request = new NetworkRequest<>(getRequestUrl(), RequestMethod.POST, responseDataParser, headers,
                    encryptParameters(parameters), queryParameters, encryptBody(entity));

        } catch (UnsupportedEncodingException | InvalidNetworkRequestURLException exception){
            exception.printStackTrace();
            mLoggerService.logException(new ExceptionLog(exception));
            sendingNetworkRequestFailedHandler(listener, exception);
        }

        if(request != null){

            // Set Request tag
            request.setTag(REQUEST_CREATE_NEW_REPORT);

            // Send network request
            mHttpClient.sendRequest(request, listener);
        }
    }

    @Override
    public void update(int id, IncorrectDataReport newEntity, Map<String, Object> criteria,
                       NetworkResponseListener<IncorrectDataReport> listener) {
        throw new UnsupportedOperationException("method update in IncorrectDataReportMapper class is not supported");
    }

    @Override
    public void delete(int id, Map<String, Object> criteria,
                       NetworkResponseListener<IncorrectDataReport> listener) {
        throw new UnsupportedOperationException("method delete in IncorrectDataReportMapper class is not supported");
    }
}
