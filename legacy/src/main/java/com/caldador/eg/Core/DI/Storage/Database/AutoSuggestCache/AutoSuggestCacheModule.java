/*
 * Declares how the auto-suggest cache service is built from separate search and location chains.
 * Each chain is a repository over a mapper, and both mappers take the ConnectionSource named
 * NewDatabase. The service and repositories are rebuilt on every request, while each mapper is
 * singleton. library = true exempts unused bindings from validation, and complete = false lets the
 * ConnectionSource come from another module.
 */
package com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.LocationAutoSuggestCacheMapper;
import com.caldador.eg.Core.Mapper.Storage.Database.SearchAutoSuggestCacheMapper;
import com.caldador.eg.Core.Repository.Storage.Database.LocationAutoSuggestCacheRepository;
import com.caldador.eg.Core.Repository.Storage.Database.SearchAutoSuggestCacheRepository;
import com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(
        library = true,
        complete = false
)
public class AutoSuggestCacheModule {
    @Provides
    public AutoSuggestCacheService provideAutoSuggestCacheService(
            SearchAutoSuggestCacheRepository searchRepository,
            LocationAutoSuggestCacheRepository locationRepository
    )
    {
        return new AutoSuggestCacheService(searchRepository, locationRepository);
    }

    @Provides
    public SearchAutoSuggestCacheRepository provideSearchAutoSuggestCacheRepository(
            SearchAutoSuggestCacheMapper searchMapper
    )
    {
        return new SearchAutoSuggestCacheRepository(searchMapper);
    }

    @Provides
    public LocationAutoSuggestCacheRepository provideLocationAutoSuggestCacheRepository(
            LocationAutoSuggestCacheMapper locationMapper
    )
    {
        return new LocationAutoSuggestCacheRepository(locationMapper);
    }

    /**
     * One search mapper per graph, however many repositories or services are built; the location
     * mapper below is a separate singleton.
     */
    @Provides @Singleton
    public SearchAutoSuggestCacheMapper provideSearchAutoSuggestCacheMapper(@Named("NewDatabase") ConnectionSource connectionSource)
    {
        return new SearchAutoSuggestCacheMapper(connectionSource);
    }

    @Provides @Singleton
    public LocationAutoSuggestCacheMapper provideLocationAutoSuggestCacheMapper(@Named("NewDatabase") ConnectionSource connectionSource)
    {
        return new LocationAutoSuggestCacheMapper(connectionSource);
    }

}
