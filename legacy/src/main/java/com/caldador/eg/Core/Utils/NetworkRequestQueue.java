/*
 * Process-wide holder of one Volley RequestQueue, created lazily by getInstance. Adding a request
 * first cancels queued requests that share its tag, and the cancel methods select requests by tag,
 * by tag list, by a regex on the full URL, or all at once. Each method does nothing when the queue
 * or its argument is null, and the tag-list cancel also does nothing for an empty list.
 */
package com.caldador.eg.Core.Utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.List;

public final class NetworkRequestQueue {

    private static Context mBaseContext;
    private static NetworkRequestQueue mNetworkRequestQueueInstance;

    private RequestQueue mVolleyRequestQueue;


    /**
     * Synchronized so that concurrent first calls create a single instance; the Context from the
     * first call is kept and later ones are ignored.
     */
    public static synchronized NetworkRequestQueue getInstance(Context baseContext) {
        if (mNetworkRequestQueueInstance == null) {
            mNetworkRequestQueueInstance = new NetworkRequestQueue(baseContext);
        }

        return mNetworkRequestQueueInstance;
    }


    private NetworkRequestQueue(Context baseContext) {
        mBaseContext = baseContext;
        // Volley.newRequestQueue both creates and starts the queue.
        mVolleyRequestQueue = Volley.newRequestQueue(mBaseContext);
    }


    public void addRequestToQueue(Request request){
        if ( mVolleyRequestQueue != null){
            // A tag means "latest wins": queuing a tagged request cancels earlier ones with an
            // equal tag, while untagged requests never cancel each other.
            if (request.getTag() != null) {
                mVolleyRequestQueue.cancelAll(request.getTag());
            }
            mVolleyRequestQueue.add( request);
        }
    }


    public void cancelRequest(final Object tag) {
        if ( mVolleyRequestQueue != null && tag != null){
            mVolleyRequestQueue.cancelAll( tag);
        }
    }


    public void cancelRequest(final List<Object> listOfTags) {
        if ( mVolleyRequestQueue != null && listOfTags != null && listOfTags.size() != 0) {
            mVolleyRequestQueue.cancelAll( new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    // List.contains compares with equals, so untagged requests match only when the
                    // list holds null.
                    return listOfTags.contains( request.getTag());
                }
            });
        }
    }

    public void cancelRequestWithUrlContains(final String urlRegex){
        if ( mVolleyRequestQueue != null && urlRegex != null) {
            mVolleyRequestQueue.cancelAll( new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return request.getUrl().matches( urlRegex );
                }
            });
        }
    }


    public void cancelRequest() {
        if ( mVolleyRequestQueue != null) {
            mVolleyRequestQueue.cancelAll( new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    // Accepts every request, so everything queued is cancelled.
                    return true;
                }
            });
        }
    }


}
