package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;

import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the mappers that talk to a web service: the request URL is the service's base URL
 * followed by getUrlPath, and every request adds the service's default query parameters.
 */
public abstract class AbstractWebServiceMapper extends AbstractMapper {
    protected Context mContext;
    protected HttpClient mHttpClient;
    protected LanguageService mLanguageService;
    protected LoggerService mLoggerService;
    protected GsonService mGsonService;

    public AbstractWebServiceMapper(Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService) {
        mContext = context;
        mHttpClient = httpClient;
        mLanguageService = languageService;
        mLoggerService = loggerService;
        mGsonService = gsonService;
    }

    /**
     * The resource path, which may hold {required} and [/optional] route parameters.
     */
    protected abstract String getUrlPath();

    protected abstract String getRequestUrl();

    /**
     * A new map each call, so callers may add to it. None by default.
     */
    protected Map<String, String> getDefaultQueryParameters() {
        return new HashMap<>();
    }

    public void cancelRequestByTag(Object tag) {
        mHttpClient.cancelExecutingRequest(tag);
    }

    /**
     * Tells the listener that a request could not be sent, as a NetworkResponseError, and ends the
     * call as HttpClient does.
     */
    protected void sendingNetworkRequestFailedHandler(NetworkResponseListener listener, Exception exception) {
        listener.onFailure(exception instanceof NetworkResponseError ? (NetworkResponseError) exception : new NetworkResponseError(exception));
        listener.onPostExecute();
    }
}
