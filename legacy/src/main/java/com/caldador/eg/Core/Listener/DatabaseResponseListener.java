/*
 * Callback for database mapper operations: the requested result on success, or any Exception on
 * failure.
 */
package com.caldador.eg.Core.Listener;

public interface DatabaseResponseListener<RESULT> {
    void onSuccess(RESULT response);
    void onFailure(Exception e);
}
