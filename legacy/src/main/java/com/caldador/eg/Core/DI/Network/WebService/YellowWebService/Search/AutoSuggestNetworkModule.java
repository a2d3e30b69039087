/*
 * Declares how the auto-suggest service and its search and location pipelines are built. Each
 * mapper receives the shared infrastructure services and is a singleton. Each repository wraps one
 * mapper, and the service combines the two repositories. The context, HTTP, language, logging,
 * Gson and both encryption services must be bound by other modules.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets this module depend on bindings it does not provide; library = true
 * suppresses errors for provider methods nothing injects.
 */
@dagger.Module(library = true, complete = false)
public class AutoSuggestNetworkModule {

    /**
     * Required because the graph creates the module through its no-argument constructor when no
     * instance is passed in.
     */
    public AutoSuggestNetworkModule() {
    }

    /**
     * Unscoped: every injection point gets a new service backed by freshly built repositories.
     */
    @Provides
    public AutoSuggestNetworkService provideAutoSuggestNetworkService(SearchAutoSuggestRepository searchAutoSuggestRepository, LocationAutoSuggestRepository locationAutoSuggestRepository) {
        return new AutoSuggestNetworkService(searchAutoSuggestRepository, locationAutoSuggestRepository);
    }

    /**
     * Unscoped; the repository it returns wraps the singleton search mapper, so all search
     * repositories share one mapper.
     */
    @Provides
    public SearchAutoSuggestRepository provideSearchAutoSuggestRepository(SearchAutoSuggestMapper searchAutoSuggestMapper) {
        return new SearchAutoSuggestRepository(searchAutoSuggestMapper);
    }

    @Provides
    public LocationAutoSuggestRepository provideLocationAutoSuggestRepository(LocationAutoSuggestMapper locationAutoSuggestMapper) {
        return new LocationAutoSuggestRepository(locationAutoSuggestMapper);
    }

    /**
     * Singleton scope means the seven services are captured once, at first request, for the life
     * of the graph.
     */
    @Provides
    @Singleton
    public SearchAutoSuggestMapper provideSearchAutoSuggestMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService,
                                                           LoggerService loggerService, GsonService gsonService,
                                                           @YellowEncryption AESEncryptionService yellowEncryptionService,
                                                           @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        return new SearchAutoSuggestMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }

    /**
     * Same inputs and scope as the search mapper, but this method yields a distinct singleton for
     * location suggestions.
     */
    @Provides
    @Singleton
    public LocationAutoSuggestMapper provideLocationAutoSuggestMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService,
                                                               LoggerService loggerService, GsonService gsonService,
                                                               @YellowEncryption AESEncryptionService yellowEncryptionService,
                                                               @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        return new LocationAutoSuggestMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }
}
