/*
 * Turns event and exception log entries into Google Analytics hits and sends them through the
 * injected Tracker. Each public method builds a fresh HitBuilders object from the entry with a
 * private helper and sends the built hit at once. The stored Context is used only to create the
 * parser that writes exception descriptions.
 */
package com.caldador.eg.Core.Service.Logger.GoogleAnalytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Service.Abstract.AbstractService;

public class GoogleAnalyticsService extends AbstractService {

    private Context mBaseContext;
    private Tracker mTracker;

    public GoogleAnalyticsService(Context baseContext,
                                  Tracker tracker) {
        mBaseContext = baseContext;
        mTracker = tracker;
    }

    public void logEvent(EventLog categoryEventEntity) {
        mTracker.send(eventLoggerBuilder(categoryEventEntity).build());
    }

    public void logException(ExceptionLog exceptionLogEntity) {
        mTracker.send(exceptionLoggerBuilder(exceptionLogEntity).build());
    }

    /*
        Default Values:
            Value: -1L (no value is sent)
     */
    private HitBuilders.EventBuilder eventLoggerBuilder(EventLog categoryEventEntity) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        eventBuilder.setCategory(categoryEventEntity.getEventCategory());
        eventBuilder.setAction(categoryEventEntity.getEventAction());

        // A null name leaves the hit without a label instead of sending an empty one.
        if (categoryEventEntity.getEventName() != null) {
            eventBuilder.setLabel(categoryEventEntity.getEventName());
        }

        // -1L marks "no value", so an entry whose value is -1 sends none, while 0 or any other
        // number is sent.
        if (categoryEventEntity.getEventValue() != -1L) {
            eventBuilder.setValue(categoryEventEntity.getEventValue());
        }

        return eventBuilder;
    }

    private HitBuilders.ExceptionBuilder exceptionLoggerBuilder(ExceptionLog exceptionLogEntity) {
        HitBuilders.ExceptionBuilder exceptionBuilder = new HitBuilders.ExceptionBuilder();

        exceptionBuilder.setDescription(extractExceptionDescription(exceptionLogEntity.getException()));
        exceptionBuilder.setFatal(exceptionLogEntity.isFatalException());

        return exceptionBuilder;
    }

    private String extractExceptionDescription(Exception exception) {
        // A new parser is created for every exception description.
        StandardExceptionParser exceptionParser = new StandardExceptionParser(mBaseContext, null);
        // The name passed is that of the thread calling logException, which need not be the thread
        // the exception was thrown on.
        return exceptionParser.getDescription(Thread.currentThread().getName(), exception);
    }
}
