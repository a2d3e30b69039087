/*
 * Callback for file mapper operations: the data read or written on success, or the Exception on
 * failure.
 */
package com.caldador.eg.Core.Listener;

public interface FileResponseListener<RESULT> {
    void onSuccess(RESULT response);
    void onFailure(Exception e);
}
