package com.caldador.eg.Core.DI.Android;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.caldador.eg.Configuration;
import com.caldador.eg.Core.DI.YellowApplication;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationRequestPermissionService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This class will hold dependencies that are android related
 * such as Context
 */
@Module(
        complete = false,
        injects = {
                AndroidAPIService.class,
                LanguageService.class,
                LocationService.class,
                AndroidDeviceService.class,
                LocationRequestPermissionService.class
        }
)
public class AndroidModule {
    /**
     * @param yellowApplication the Yellow Application instance
     *                          that can be used to get application
     *                          related contexts.
     * @return ApplicationContext
     */
    @Provides
    @Singleton
    @ApplicationContext
    public Context provideApplicationContext(@YellowApplication Application yellowApplication) {
        // Singleton, so every @ApplicationContext injection gets the same application-level
        // context and never an activity context.
        return yellowApplication.getApplicationContext();
    }

    /**
     * Android API service
     * @param context the provided application's context
     * @return android API service
     */
    @Provides
    public AndroidAPIService provideAndroidAPIService(@ApplicationContext Context context) {
        // Unscoped, so each injection builds a new AndroidAPIService around the shared context.
        return new AndroidAPIService(context);
    }

    /**
     * The location permission request service
     * @return LocationRequestPermissionService instance
     */
    @Provides
    public LocationRequestPermissionService providePermissionRequestService() {
        // Takes no dependencies, and each injection gets a new instance.
        return new LocationRequestPermissionService();
    }

    /**
     * The device service
     * @param context the provided application's context
     * @param loggerService the logger service
     * @return AndroidDeviceService instance
     */
    @Provides
    @Singleton
    public AndroidDeviceService provideAndroidDeviceService(@ApplicationContext Context context, LoggerService loggerService) {
        // This module does not provide LoggerService, which is why it is declared complete =
        // false. LoggerService must come from another module in the same graph.
        return new AndroidDeviceService(context, loggerService);
    }

    /**
     * The main language service, built with the configured
     * supported languages and default language
     * @param context the provided application's context
     * @param androidDeviceService the device service
     * @param loggerService the logger service
     * @return LanguageService instance
     */
    @Provides
    @Singleton
    public LanguageService provideLanguageService(@ApplicationContext Context context, AndroidDeviceService androidDeviceService, LoggerService loggerService) {
        // SUPPORTED_LANGUAGES_LIST comes from Arrays.asList, so it is fixed-size, and adding or
        // removing entries throws UnsupportedOperationException.
        return LanguageService.getInstance(context, Configuration.Languages.SUPPORTED_LANGUAGES_LIST, Configuration.Languages.DEFAULT_SUPPORTED_LANGUAGES, androidDeviceService, loggerService);
    }

    /**
     * Location service, created once as a singleton
     * from the google api builder and location request.
     * @param builder the google api builder
     * @param request the google api location request
     * @return the location service
     */
    @Singleton
    @Provides
    public LocationService provideLocationService(GoogleApiClient.Builder builder, LocationRequest request) {
        // @Singleton means this runs once, so only the first builder and request ever reach
        // LocationService.
        return LocationService.getInstance(builder,
                request);
    }

    /**
     * The google api client builder with the location services API added
     * @param context the application context
     * @return the builder of google API service
     */
    @Provides
    public GoogleApiClient.Builder provideGoogleApiClientBuilder(@ApplicationContext Context context) {
        // Unscoped, so each request gets a fresh builder with only the LocationServices API added.
        return new GoogleApiClient.Builder(context).addApi(LocationServices.API);
    }

    /**
     * The location request which is responsible for providing
     * information about how location updates should be received
     * @return the location request
     */
    @Provides
    public LocationRequest provideLocationRequest() {
        // Both intervals are 200 ms, so updates may arrive up to 1000 / 200 = 5 times a second.
        return new LocationRequest()
                        //update intervals in milliseconds
                        .setFastestInterval(200)
                        .setInterval(200)
                        //balanced power accuracy
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }
}
