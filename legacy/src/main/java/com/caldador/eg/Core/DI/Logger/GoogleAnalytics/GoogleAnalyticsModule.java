/*
 * Supplies analytics objects to a Dagger 1 graph: one Tracker built from an XML configuration
 * resource, and a GoogleAnalyticsService made from that Tracker and the application Context.
 * Because the module is incomplete, other modules must bind the qualified Application and Context
 * it consumes.
 */
package com.caldador.eg.Core.DI.Logger.GoogleAnalytics;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.YellowApplication;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;
import com.caldador.eg.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false, injects = {
        GoogleAnalyticsService.class
})
public class GoogleAnalyticsModule {

    // Singleton, so the Tracker is built and configured once and shared by every
    // GoogleAnalyticsService the unscoped provider below creates.
    @Singleton
    @Provides Tracker provideGoogleAnalyticsTracker(@YellowApplication Application application) {

        Tracker googleAnalyticsTracker = GoogleAnalytics.getInstance(application)
                .newTracker(R.xml.GoogleAnalyticsTrackerConfigs);

        googleAnalyticsTracker.enableAdvertisingIdCollection(true);

        return googleAnalyticsTracker;
    }

    @Provides GoogleAnalyticsService provideGoogleAnalyticsService(@ApplicationContext Context applicationContext, Tracker googleAnalyticsTracker) {

        return new GoogleAnalyticsService(applicationContext, googleAnalyticsTracker);
    }
}
