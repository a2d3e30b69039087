/*
 * Sends NetworkRequest descriptions through a shared Volley queue, either asynchronously with
 * listener callbacks or blocking until a result arrives or a 5-second wait ends. Both send paths
 * translate the request's method, priority and retry policy into Volley terms, wrap it in the
 * inner VolleyRequest and hand it to NetworkRequestQueue. VolleyRequest parses bodies with the
 * request's NetworkResponseDataParser and turns parser exceptions into Volley errors after logging
 * them. Failures on either path are mapped to NetworkResponseError subclasses by HTTP status, and
 * tags let callers cancel queued work through the cancelExecutingRequest overloads.
 */
package com.caldador.eg.Core.Utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.NetworkResponseError;
import com.caldador.eg.Core.Exception.NetworkResponseNotFoundError;
import com.caldador.eg.Core.Exception.NetworkServerError;
import com.caldador.eg.Core.Listener.NetworkResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HttpClient {

    /**
     * In seconds; this bounds only the blocking sendRequest wait and is independent of the retry
     * policy's socket timeout, which is 10000 ms by default.
     */
    private final int BLOCKING_REQUEST_TIME_OUT = 5;

    private Context             mBaseContext;
    private NetworkRequestQueue mNetworkRequestQueue;
    private LoggerService       mLoggerService;


    public HttpClient(Context baseContext, NetworkRequestQueue networkRequestQueue, LoggerService loggerService) {
        mBaseContext = baseContext;
        mNetworkRequestQueue = networkRequestQueue;
        mLoggerService = loggerService;
    }


    /**
     * onPreExecute runs on the calling thread before queuing, while onSuccess or onFailure and
     * then onPostExecute run later on Volley's delivery thread. If the request is cancelled, for
     * example by a newer request with the same tag, Volley delivers neither callback, so
     * onPostExecute is not called for it.
     */
    public <T> void sendRequest(final NetworkRequest<T> networkRequest, final NetworkResponseListener<T> networkResponseListener) {
        networkResponseListener.onPreExecute();
        VolleyRequest<T> volleyRequest = new VolleyRequest<T>(networkRequest.getUrl(), getVolleyRequestMethod(networkRequest.getMethod()), new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                networkResponseListener.onSuccess(response);
                networkResponseListener.onPostExecute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                networkResponseListener.onFailure(convertVolleyErrorToNetworkResponseError(error));
                networkResponseListener.onPostExecute();
            }
        }, networkRequest.getHeader(), networkRequest.getBodyParameters(), networkRequest.getResponseDataParser(), getVolleyRequestPriority(networkRequest.getPriority()));

        // With an unset policy this gives Volley a 10000 ms timeout, no retries and a backoff
        // multiplier of 1.
        NetworkRetryPolicy networkRetryPolicy = networkRequest.getRetryPolicy();
        DefaultRetryPolicy volleyRetryPolicy = new DefaultRetryPolicy(networkRetryPolicy.getTimeoutMs(), networkRetryPolicy.getMaxRetryCount(), networkRetryPolicy.getBackOffMultiplier());
        volleyRequest.setRetryPolicy(volleyRetryPolicy);
        // The tag must be set before queuing because addRequestToQueue cancels other requests
        // carrying the same tag.
        volleyRequest.setTag(networkRequest.getTag());
        mNetworkRequestQueue.addRequestToQueue(volleyRequest);
    }


    /**
     * Blocks the calling thread, so it must not run on the thread Volley delivers results to (the
     * main thread for a queue from Volley.newRequestQueue), or the future cannot complete and the
     * call waits the full 5 seconds. Interruption, execution failure and timeout are stored in the
     * returned NetworkResponse rather than thrown, and getData rethrows them.
     */
    public <T> NetworkResponse<T> sendRequest(NetworkRequest<T> networkRequest) {
        final NetworkResponse<T> networkResponse = new NetworkResponse<T>();
        RequestFuture<T> requestFuture = RequestFuture.newFuture();

        // The future acts as both success and error listener. The override records status, headers
        // and network time on the network thread before parsing, so these are filled even when the
        // parser then fails.
        VolleyRequest<T> volleyRequest = new VolleyRequest<T>(networkRequest.getUrl(), getVolleyRequestMethod(networkRequest.getMethod()), requestFuture, requestFuture, networkRequest.getHeader(), networkRequest.getBodyParameters(), networkRequest.getResponseDataParser(), getVolleyRequestPriority(networkRequest.getPriority())) {
            @Override
            protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
                networkResponse.setStatusCode(response.statusCode);
                networkResponse.setHeaders(response.headers);
                networkResponse.setNetworkOperationTime(response.networkTimeMs);
                return super.parseNetworkResponse(response);
            }
        };

        NetworkRetryPolicy networkRetryPolicy = networkRequest.getRetryPolicy();
        DefaultRetryPolicy volleyRetryPolicy = new DefaultRetryPolicy(networkRetryPolicy.getTimeoutMs(), networkRetryPolicy.getMaxRetryCount(), networkRetryPolicy.getBackOffMultiplier());
        volleyRequest.setRetryPolicy(volleyRetryPolicy);
        volleyRequest.setTag(networkRequest.getTag());
        mNetworkRequestQueue.addRequestToQueue(volleyRequest);

        try {
            // Waits at most 5 seconds in total; a server that answers after 6 seconds leaves this
            // response holding a timeout error.
            T responseObject = requestFuture.get(BLOCKING_REQUEST_TIME_OUT, TimeUnit.SECONDS);
            networkResponse.setData(responseObject);
        } catch (InterruptedException iExc) {
            // Restores the interrupt flag that the interrupted wait cleared, so code further up
            // the stack can still see it.
            Thread.currentThread().interrupt();
            networkResponse.setError(new NetworkResponseError("Request Interrupted", iExc));
        } catch (ExecutionException eExc) {
            // RequestFuture wraps the delivered VolleyError in an ExecutionException; unwrapping
            // it lets the status-based mapping apply.
            Throwable cause = eExc.getCause();
            if (cause instanceof VolleyError) {
                networkResponse.setError(convertVolleyErrorToNetworkResponseError((VolleyError) cause));
            } else {
                networkResponse.setError(new NetworkResponseError("Request Execution exception", eExc.getCause()));
            }
        } catch (TimeoutException tExec) {
            networkResponse.setError(new NetworkResponseError("Request timed out", tExec.getCause()));
        }

        return networkResponse;
    }


    public void cancelExecutingRequest(Object tag) {
        mNetworkRequestQueue.cancelRequest(tag);
    }


    public void cancelExecutingRequest(List<Object> lisOfTags) {
        mNetworkRequestQueue.cancelRequest(lisOfTags);
    }


    public void cancelExecutingRequest(String urlRegex) {
        mNetworkRequestQueue.cancelRequestWithUrlContains(urlRegex);
    }


    public void cancelExecutingRequest() {
        mNetworkRequestQueue.cancelRequest();
    }


    /**
     * Classifies by the HTTP status on the error: 404 gives NetworkResponseNotFoundError, 503
     * gives NetworkServerError because 503 / 100 == 5, and 401 gives a plain NetworkResponseError.
     * Errors with no network response, such as timeouts, connection failures or parser failures
     * wrapped by VolleyRequest, also become a plain NetworkResponseError.
     */
    private NetworkResponseError convertVolleyErrorToNetworkResponseError(VolleyError volleyError) {
        if(volleyError != null && volleyError.networkResponse != null){
            int statusCode = volleyError.networkResponse.statusCode;
            if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return new NetworkResponseNotFoundError(volleyError);
            } else if (statusCode / 100 == 5) {
                return new NetworkServerError(volleyError);
            }
        }
        return new NetworkResponseError(volleyError);
    }


    /**
     * GET shares the default branch, so any constant without its own case is sent as GET.
     */
    private int getVolleyRequestMethod(NetworkRequest.RequestMethod requestMethod) {
        int method;
        switch (requestMethod) {
            case POST:
                method = Request.Method.POST;
                break;
            case PUT:
                method = Request.Method.PUT;
                break;
            case DELETE:
                method = Request.Method.DELETE;
                break;
            case GET:
            default:
                method = Request.Method.GET;
                break;
        }
        return method;
    }


    /**
     * NORMAL shares the default branch, so any constant without its own case is sent with NORMAL
     * priority.
     */
    private Request.Priority getVolleyRequestPriority(NetworkRequest.RequestPriority requestPriority) {
        Request.Priority priority;
        switch (requestPriority) {
            case LOW:
                priority = Request.Priority.LOW;
                break;
            case HIGH:
                priority = Request.Priority.HIGH;
                break;
            case IMMEDIATE:
                priority = Request.Priority.IMMEDIATE;
                break;
            case NORMAL:
            default:
                priority = Request.Priority.NORMAL;
                break;
        }

        return priority;
    }


    /**
     * Adapts one NetworkRequest to Volley by carrying the caller's headers, body bytes, parser and
     * priority. It hands parsed results to the single success listener and leaves errors to the
     * error listener passed to Request.
     */
    private class VolleyRequest<T> extends Request<T> {

        private Response.Listener                mResponseListener;
        private Map<String, String>              mRequestHeader;
        private byte[]                           mRequestBody;
        private NetworkResponseDataParser<T>     mResponseDataParser;
        private Priority                         mRequestPriority;


        public VolleyRequest(String url, int requestMethod, Response.Listener responseListener, Response.ErrorListener errorListener, Map<String, String> requestHeader, byte[] requestBody, NetworkResponseDataParser<T> responseDataParser, Priority requestPriority) {
            super(requestMethod, url, errorListener);
            mResponseListener = responseListener;
            mRequestHeader = requestHeader;
            mRequestBody = requestBody;
            mRequestPriority = requestPriority;
            mResponseDataParser = responseDataParser;
        }


        /**
         * Called when a response is received.
         */
        @Override
        protected void deliverResponse(T response) {
            mResponseListener.onResponse(response);
        }


        @Override
        protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
            // Parse the response body and convert it to TYPE instance
            Response<T> response;
            try {
                // The charset comes from the Content-Type header, and
                // HttpHeaderParser.parseCharset falls back to Volley's default when none is given;
                // the cache entry is built from the response headers.
                T responseData = mResponseDataParser.parse(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                response = Response.success(responseData, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (Exception e) {
                // Any parser exception is logged with the request URL and returned as a
                // VolleyError with no network response, so callers see it as a plain
                // NetworkResponseError.
                mLoggerService.logException(new ExceptionLog(e," URL : " + getUrl()));
                response = Response.error(new VolleyError(e));
            }
            return response;
        }


        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Only a null map falls back to Volley's defaults; any other map, even an empty one,
            // is sent as given.
            return mRequestHeader != null ? mRequestHeader : super.getHeaders();
        }


        @Override
        public byte[] getBody() throws AuthFailureError {
            // Body bytes are sent only for POST and PUT; for GET or DELETE any stored bytes are
            // ignored and Volley's default body is used.
            return ((mRequestBody != null) && (getMethod() == Request.Method.POST || getMethod() == Request.Method.PUT)) ? mRequestBody : super.getBody();
        }


        @Override
        public Priority getPriority() {
            // Falls back to Volley's default priority only when null.
            return mRequestPriority != null ? mRequestPriority : super.getPriority();
        }

    }


}
