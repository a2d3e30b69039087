/*
 * Declares how a HomeCategoryService is built for dependency injection: the service wraps a
 * repository, the repository wraps a mapper, and the mapper receives the application Context, the
 * HTTP client, language, logging and Gson services and two qualified encryption services. None of
 * the methods cache results, so each request builds new objects from the mapper up.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Module;
import dagger.Provides;

/**
 * complete is false because the mapper's seven dependencies are bound in other modules; injects
 * lists HomeCategoryService as a type that can be member-injected through this module.
 */
@Module(
        injects = {HomeCategoryService.class},
        complete = false
)
public class HomeCategoryModule {

    // Receives a repository built by provideHomeCategoryRepository.
    @Provides
    public HomeCategoryService provideHomeCategoryService(HomeCategoryRepository homeCategoryRepository) {
        return new HomeCategoryService(homeCategoryRepository);
    }

    // Receives the mapper built by provideHomeCategoryMapper.
    @Provides
    public HomeCategoryRepository provideHomeCategoryRepository(HomeCategoryMapper homeCategoryMapper) {
        return new HomeCategoryRepository(homeCategoryMapper);
    }

    // The two qualifiers pick specific encryption service bindings; removing either qualifier
    // changes which binding key is requested.
    @Provides
    public HomeCategoryMapper provideHomeCategoryMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService,
                                                        @YellowEncryption AESEncryptionService yellowEncryptionService, @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        return new HomeCategoryMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }
}
