/*
 * Declares how the favourite-company storage stack is built: the service wraps a repository, which
 * wraps a mapper over the ConnectionSource named "NewDatabase". complete = false lets that
 * ConnectionSource come from another module, and injects makes the service the entry point.
 */
package com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
(
        complete = false,
        injects =
                {
                        FavouriteCompanyService.class
                }
)
public class FavouriteCompanyModule
{

    @Provides
    public FavouriteCompanyService provideFavouriteCompanyService(FavouriteCompanyRepository repositoryInstance)
    {
        return new FavouriteCompanyService(repositoryInstance);
    }
    @Provides
    public FavouriteCompanyRepository provideFavouriteCompanyRepository(FavouriteCompanyMapper mapperInstance)
    {
        return new FavouriteCompanyRepository(mapperInstance);
    }
    // @Singleton makes the graph keep one mapper, and so one use of the connection source, shared
    // by every repository and service built here.
    @Provides @Singleton
    public FavouriteCompanyMapper provideFavouriteCompanyMapper(@Named("NewDatabase") ConnectionSource connectionSource)
    {
        return new FavouriteCompanyMapper(connectionSource);
    }

}
