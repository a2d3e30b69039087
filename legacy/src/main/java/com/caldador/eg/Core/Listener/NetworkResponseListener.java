/*
 * Callback for a network request, with hooks before and after execution and either a parsed result
 * or a NetworkResponseError.
 */
package com.caldador.eg.Core.Listener;

import com.caldador.eg.Core.Exception.NetworkResponseError;

public interface NetworkResponseListener<RESULT> {
    void onSuccess(RESULT response);
    void onFailure(NetworkResponseError e);
    void onPreExecute();
    void onPostExecute();
}
