/*
 * Declares how the category request stack is assembled: the mapper gets the application context,
 * HTTP client, language, logger, JSON and two encryption services, the repository wraps the
 * mapper, and the service wraps the repository. None of the methods cache their results, so each
 * CategoryService request yields a new repository and mapper beneath it.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * The injects entry lets CategoryService be requested from the graph directly.
 */
@dagger.Module(
        complete = false, // must be, because this module has not complete dependencies

        injects = {
                // Service
                CategoryService.class
        }
)
public class CategoryModule {
    // Unscoped, so each request builds a new service around whatever repository the graph
    // supplies.
    @Provides
    public CategoryService provideCategoryService(CategoryRepository categoryRepository) {
        return new CategoryService(
                categoryRepository
        );
    }

    // The repository's only input is the mapper, so changing its constructor requires matching
    // changes here and in the adapter's dependency list.
    @Provides
    public CategoryRepository provideCategoryRepository(CategoryMapper categoryMapper) {
        return new CategoryRepository(
                categoryMapper
        );
    }

    // The qualifiers pick the application-level Context and the encryption services bound in
    // YellowWebServiceModule, rather than other bindings of the same types.
    @Provides
    public CategoryMapper provideCategoryMapper(
            @ApplicationContext Context context,
            HttpClient httpClient,
            LanguageService languageService,
            LoggerService loggerService,
            GsonService gsonService,
            @YellowEncryption AESEncryptionService yellowEncryptionService,
            @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService
    ) {
        return new CategoryMapper(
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
