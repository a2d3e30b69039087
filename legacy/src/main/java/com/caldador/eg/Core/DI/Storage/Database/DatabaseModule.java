/*
 * Declares how the database objects are built for Dagger 1 injection. One app-wide DBAdapter
 * supplies the OldDatabase connection source, which feeds a single OldFavouriteCompanyMapper, and
 * a new repository and service are wrapped around that mapper on each request. That service,
 * together with the application Context and the file and logger services, goes into the singleton
 * OrmliteDatabaseHelper, whose connection source is exposed as NewDatabase.
 */
package com.caldador.eg.Core.DI.Storage.Database;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Storage.Database.AutoComplete.DatabaseAutoCompleteModule;
import com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule;
import com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;
import com.caldador.eg.Core.Utils.OrmliteDatabaseHelper;
import com.caldador.eg.Database.DBAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * complete=false is needed because the Context, FileAutoCompleteService and LoggerService
 * parameters have no provider in this class.
 */
@Module(complete=false, includes={
        DatabaseAutoCompleteModule.class,
        FavouriteCompanyModule.class,
})
public class DatabaseModule {

    @Provides @Singleton
    public OrmliteDatabaseHelper provideOrmLiteDatabaseHelper(@ApplicationContext Context context, OldFavouriteCompanyService oldFavouriteCompanyService, FileAutoCompleteService fileAutoCompleteService, LoggerService loggerService) {
        // Built through getInstance instead of a constructor, and @Singleton also caches whatever
        // it returns within this graph.
        return OrmliteDatabaseHelper.getInstance(context, oldFavouriteCompanyService, fileAutoCompleteService, loggerService);
    }

    @Provides @Singleton
    public DBAdapter provideDbAdapter(@ApplicationContext Context context) {
        return new DBAdapter(context);
    }

    // Unscoped, so each injection point receives its own service object.
    @Provides
    public OldFavouriteCompanyService provideOldFavouriteCompanyService(OldFavouriteCompanyRepository repositoryInstance) {
        return new OldFavouriteCompanyService(repositoryInstance);
    }

    @Provides
    public OldFavouriteCompanyRepository provideOldFavouriteCompanyRepository(OldFavouriteCompanyMapper mapperInstance) {
        return new OldFavouriteCompanyRepository(mapperInstance);
    }

    @Provides @Singleton
    public OldFavouriteCompanyMapper provideOldFavouriteCompanyMapper(@ApplicationContext Context context, @Named("OldDatabase") ConnectionSource connectionSource) {
        return new OldFavouriteCompanyMapper(context, connectionSource);
    }

    // The Named qualifiers keep the two ConnectionSource providers apart; without them both would
    // claim the same key and conflict.
    @Provides @Named("OldDatabase")
    public ConnectionSource provideOldDatabaseConnectionSource(DBAdapter adapter) {
        return adapter.getConnectionSource();
    }

    @Provides @Named("NewDatabase")
    public ConnectionSource provideNewDatabaseConnectionSource(OrmliteDatabaseHelper helper) {
        return helper.getConnectionSource();
    }
}
