/*
 * Declares how the object graph builds JSON and networking helpers. A plain GsonBuilder produces a
 * Gson instance, which is wrapped in a GsonService. An HTTP client is built from the application
 * Context, a shared request queue and a named logger. The module is incomplete and pulls in the
 * Yellow, Uber and Careem web service modules.
 */
package com.caldador.eg.Core.DI.Network.WebService;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.CareemWebServiceModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.UberWebServiceModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowWebServiceModule;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequestQueue;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(
    complete = false,
    includes = {
        YellowWebServiceModule.class,
        UberWebServiceModule.class,
        CareemWebServiceModule.class
    },
    injects = {
        GsonService.class
    }
)
public class WebServiceModule {

    @Provides
    public GsonBuilder provideGsonBuilder() {
        return new GsonBuilder();
    }

    @Provides
    public Gson provideGsonObject(GsonBuilder builder) {
        // Builds from the GsonBuilder the graph supplies. From provideGsonBuilder that builder has
        // no options set, so Gson's defaults apply.
        return builder.create();
    }

    @Provides @Singleton
    public GsonService provideGsonService(Gson gson) {
        return new GsonService(gson);
    }

    @Provides @Singleton
    public NetworkRequestQueue provideNetworkRequestQueue(@ApplicationContext Context context) {
        // Scoped as a singleton, so getInstance runs once per graph and every HttpClient shares
        // the resulting queue.
        return NetworkRequestQueue.getInstance(context);
    }

    @Provides
    public HttpClient provideHttpClient(@ApplicationContext Context context, NetworkRequestQueue networkRequestQueue, @Named(value = "NonYellowLogger") LoggerService loggerService) {
        return new HttpClient(context, networkRequestQueue, loggerService);
    }

}
