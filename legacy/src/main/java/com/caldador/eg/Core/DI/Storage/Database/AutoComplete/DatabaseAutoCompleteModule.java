/*
 * Declares how the auto-complete service is built: the service from a repository, the repository
 * from a mapper, and the mapper from the ConnectionSource named NewDatabase. The service and
 * repository are built anew for each request, around one shared mapper. complete = false lets that
 * ConnectionSource come from another module.
 */
package com.caldador.eg.Core.DI.Storage.Database.AutoComplete;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(
        library = false,
        complete = false,
        injects = {
                DatabaseAutoCompleteService.class,
        }
)
public class DatabaseAutoCompleteModule {
    @Provides
    public DatabaseAutoCompleteService provideDatabaseAutoCompleteService(
            DatabaseAutoCompleteRepository repositoryInstance
    )
    {
        return new DatabaseAutoCompleteService(repositoryInstance);
    }

    @Provides
    public DatabaseAutoCompleteRepository provideDatabaseAutoCompleteRepository(
            DatabaseAutoCompleteMapper mapperInstance
    )
    {
        return new DatabaseAutoCompleteRepository(mapperInstance);
    }


    // Singleton scope keeps one mapper per graph, however many repositories are built over it.
    @Provides @Singleton
    public DatabaseAutoCompleteMapper provideDatabaseAutoCompleteMapper(@Named("NewDatabase") ConnectionSource connectionSource)
    {
        return new DatabaseAutoCompleteMapper(connectionSource);
    }

}
