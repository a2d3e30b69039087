/*
 * Tells the object graph how to build a LoggerService in two variants. The default variant is
 * wired to the analytics, FireBase and Yellow loggers, and a variant qualified Named
 * NonYellowLogger omits the Yellow logger. Neither provider is scoped, and library true keeps
 * either from being flagged when unused.
 */
package com.caldador.eg.Core.DI.Logger;

import com.caldador.eg.Core.DI.Logger.GoogleAnalytics.GoogleAnalyticsModule;
import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module(
        complete = false,
        includes = {GoogleAnalyticsModule.class},
        injects = LoggerService.class,
        library = true
)
public class LoggerModule {
    @Provides
    public LoggerService provideLoggerService(GoogleAnalyticsService googleAnalyticsService, FireBaseLoggerService fireBaseLoggerService, YellowLoggerService yellowLoggerService) {
        return new LoggerService(googleAnalyticsService, fireBaseLoggerService, yellowLoggerService);
    }

    // Inject with Named("NonYellowLogger") to get the variant built by the two-argument
    // LoggerService constructor.
    @Provides
    @Named("NonYellowLogger")
    public LoggerService provideLightLoggerService(GoogleAnalyticsService googleAnalyticsService, FireBaseLoggerService fireBaseLoggerService) {
        return new LoggerService(googleAnalyticsService, fireBaseLoggerService);
    }
}
