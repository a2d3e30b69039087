/*
 * Forwards an exception log's exception to Crashlytics as a non-fatal report; the entry's fatal
 * flag is not passed on here.
 */
package com.caldador.eg.Core.Service.Google.FireBase;

import com.crashlytics.android.Crashlytics;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Service.Abstract.AbstractService;

public class FireBaseLoggerService extends AbstractService {

    public void logException(ExceptionLog exceptionLogEntity) {
        Crashlytics.logException(exceptionLogEntity.getException());
    }
}
