/*
 * Generic authentication callback that delivers either a typed result or a typed exception.
 */
package com.caldador.eg.Core.Listener;

public interface AuthenticationCallback<RESULT , ERROR extends Exception> {
    void onSuccess(RESULT result);
    void onFailure(ERROR error);
}
