/*
 * Defines the two encryption bindings used by the web service stack and includes the modules that
 * build its requests, logging, reports and autocomplete. The AES service is scoped as a singleton
 * and built from a configured key, a cipher transformation and the logger named NonYellowLogger.
 * The entity encryption service is unscoped and wraps that AES service together with the same
 * logger.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService;

import com.caldador.eg.Configuration;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.CategoryModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.HomeCategoryModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyReviewModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.IncorrectDataReportModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log.YellowLoggerModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module(
        complete = false, // must be, because this module has not complete dependencies
        includes = {
                // Request
                CategoryModule.class,
                HomeCategoryModule.class,
                CompanyModule.class,
                CompanyReviewModule.class,

                // Log
                YellowLoggerModule.class,

                // Report
                IncorrectDataReportModule.class,

                // Autocomplete
                WebAutoCompleteModule.class
        }
)
public class YellowWebServiceModule {
    // @Singleton makes the graph call this method at most once and share the result, and
    // @YellowEncryption sets the key consumers must ask for.
    @Provides
    @Singleton
    @YellowEncryption
    AESEncryptionService provideYellowEncryptionService(
            @Named("NonYellowLogger") LoggerService loggerService
    ) {
        // The transformation string names AES in ECB mode with PKCS5 padding. The key comes from
        // Configuration, and the named logger is passed in as the third argument.
        return AESEncryptionService.getInstance(
                Configuration.YellowWebService.ENCRYPT_KEY,
                "AES/ECB/PKCS5Padding",
                loggerService
        );
    }

    // Unscoped, so each injection point gets a new wrapper, while the qualified AES parameter
    // resolves to the single shared instance.
    @Provides
    @YellowEntityEncryption
    EntityEncryptionService provideYellowEntityEncryptionService(
            @YellowEncryption AESEncryptionService aesEncryptionService,
            @Named("NonYellowLogger") LoggerService loggerService
    ) {
        return new EntityEncryptionService(
                aesEncryptionService,
                loggerService
        );
    }
}
