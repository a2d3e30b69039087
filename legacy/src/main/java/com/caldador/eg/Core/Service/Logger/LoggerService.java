/*
 * Sends log entries on to the analytics backends. Events go to Google Analytics, yellow events go
 * to the optional YellowLoggerService, and exceptions go to both Google Analytics and Crashlytics
 * through FireBaseLoggerService. The constructor used decides which backends are reached.
 */
package com.caldador.eg.Core.Service.Logger;

import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.YellowEventLog;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService;

public class LoggerService extends AbstractService {

    private GoogleAnalyticsService mGoogleAnalyticsService;
    private FireBaseLoggerService mFireBaseLoggerService;
    /**
     * Stays null when the two-argument constructor is used, and logEvent(YellowEventLog) then
     * drops yellow events without error.
     */
    private YellowLoggerService mYellowLoggerService;

    public LoggerService(GoogleAnalyticsService googleAnalyticsService,
                         FireBaseLoggerService fireBaseLoggerService) {
        mGoogleAnalyticsService = googleAnalyticsService;
        mFireBaseLoggerService = fireBaseLoggerService;
    }

    public LoggerService(GoogleAnalyticsService googleAnalyticsService,
                         FireBaseLoggerService fireBaseLoggerService,
                         YellowLoggerService yellowLoggerService) {
        this(googleAnalyticsService, fireBaseLoggerService);
        mYellowLoggerService = yellowLoggerService;
    }

    public void logEvent(EventLog categoryEventEntity, YellowEventLog yellowEventEntity) {
        // Either argument may be null, and each non-null one goes to its own overload, so passing
        // only a yellow event sends nothing to Google Analytics.
        if (categoryEventEntity != null)
            logEvent(categoryEventEntity);

        if (yellowEventEntity != null)
            logEvent(yellowEventEntity);
    }

    public void logEvent(EventLog categoryEventEntity) {
        mGoogleAnalyticsService.logEvent(categoryEventEntity);
    }

    public void logEvent(YellowEventLog yellowEventEntity) {
        if (mYellowLoggerService != null)
            mYellowLoggerService.logYellowEvent(yellowEventEntity);
    }

    public void logException(ExceptionLog exceptionLogEntity) {
        // Google Analytics is called first; if it throws, the exception never reaches Crashlytics.
        mGoogleAnalyticsService.logException(exceptionLogEntity);
        mFireBaseLoggerService.logException(exceptionLogEntity);
    }
}
