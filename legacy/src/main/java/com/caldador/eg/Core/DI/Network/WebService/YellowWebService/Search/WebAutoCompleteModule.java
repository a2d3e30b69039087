/*
 * Holds the four provider methods that build the autocomplete chain from the bottom up: mapper,
 * then repository, then WebAutoCompleteService, then AutoCompleteUpdateService, with each one
 * taking the one before it as an argument. The graph calls them through
 * WebAutoCompleteModule$$ModuleAdapter, which matches each parameter to a binding key by its type
 * and qualifier annotation. None of the methods is scoped, so each call returns a new object.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * The autocomplete words from the web service, and their periodic refresh into the database.
 */
@dagger.Module(
        complete = false, // must be, because this module has not complete dependencies

        injects = {
                // Service
                WebAutoCompleteService.class,
                AutoCompleteUpdateService.class
        }
)
public class WebAutoCompleteModule {
    // The database, logger and Android API services it takes are not provided by this module.
    @Provides
    public AutoCompleteUpdateService provideAutoCompleteUpdateService(WebAutoCompleteService webAutoCompleteService, DatabaseAutoCompleteService databaseAutoCompleteService, LoggerService loggerService, AndroidAPIService androidAPIService) {
        return new AutoCompleteUpdateService(webAutoCompleteService, databaseAutoCompleteService, loggerService, androidAPIService);
    }

    @Provides
    public WebAutoCompleteService provideWebAutoCompleteService(WebAutoCompleteRepository webAutoCompleteRepository) {
        return new WebAutoCompleteService(
                webAutoCompleteRepository
        );
    }

    // The mapper is passed in, built by provideWebAutoCompleteMapper through the graph rather than
    // here.
    @Provides
    public WebAutoCompleteRepository provideWebAutoCompleteRepository(WebAutoCompleteMapper webAutoCompleteMapper) {
        return new WebAutoCompleteRepository(
                webAutoCompleteMapper
        );
    }

    // The qualifiers on the context and on the two encryption parameters decide which keys the
    // adapter requests; dropping one would make the graph look for an unqualified binding instead.
    @Provides
    public WebAutoCompleteMapper provideWebAutoCompleteMapper(
            @ApplicationContext Context context,
            HttpClient httpClient,
            LanguageService languageService,
            LoggerService loggerService,
            GsonService gsonService,
            @YellowEncryption AESEncryptionService yellowEncryptionService,
            @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService
    ) {
        // Constructor arguments follow the parameter order, so adding a dependency means changing
        // this method, the constructor, and the adapter's attach, getDependencies and get
        // together.
        return new WebAutoCompleteMapper(
                context,
                httpClient,
                languageService,
                loggerService,
                gsonService,
                yellowEncryptionService,
                yellowEntityEncryptionService
        );
    }
}
