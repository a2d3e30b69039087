/*
 * Base for services that wrap an outside library; init is the subclass's setup hook. The protected
 * flag starts false, and validateThirdPartyInitialization throws ThirdPartyNotInitializedException
 * with the subclass's message while it stays false.
 */
package com.caldador.eg.Core.Service.Abstract;

import com.caldador.eg.Core.Exception.ThirdPartyNotInitializedException;

abstract public class AbstractThirdPartyService extends AbstractService {

    protected boolean mThirdPartyInitialized = false;

    protected final boolean isThirdPartyInitialized() {
        return mThirdPartyInitialized;
    }

    protected abstract String getThirdPartyNotInitializedExceptionMessage();

    protected final void validateThirdPartyInitialization() throws ThirdPartyNotInitializedException {
        if (!isThirdPartyInitialized()) {
            throw new ThirdPartyNotInitializedException(getThirdPartyNotInitializedExceptionMessage());
        }
    }

    abstract public void init();
}
