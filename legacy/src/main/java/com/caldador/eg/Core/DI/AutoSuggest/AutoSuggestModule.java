/*
 * Tells the object graph how to build an AutoSuggestService from a cache service and a network
 * service, which the two included modules are listed to supply. Complete is false, so the module
 * may rely on bindings it does not provide itself.
 */
package com.caldador.eg.Core.DI.AutoSuggest;

import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule;
import com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        includes = {AutoSuggestCacheModule.class,
                AutoSuggestNetworkModule.class},
        injects = AutoSuggestService.class
)
public class AutoSuggestModule {
    // The method is not scoped, so each request yields a fresh AutoSuggestService wrapping the
    // supplied instances.
    @Provides
    public AutoSuggestService provideAutoSuggestService(AutoSuggestCacheService cacheService, AutoSuggestNetworkService networkService) {
        return new AutoSuggestService(cacheService, networkService);
    }
}
