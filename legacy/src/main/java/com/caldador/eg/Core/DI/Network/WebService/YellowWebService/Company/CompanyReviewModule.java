/*
 * Declares how a CompanyReviewService is built: the service is built from a repository, and the
 * repository is built from a mapper that needs seven services from other modules. Each provider
 * returns a new object on every call.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * complete false allows the mapper's seven dependencies to come from other modules; injects names
 * the service as this module's entry point.
 */
@dagger.Module(complete = false, injects = CompanyReviewService.class)
public class CompanyReviewModule {
    @Provides public CompanyReviewService provideReviewService(CompanyReviewRepository companyReviewRepository) {
        return new CompanyReviewService(companyReviewRepository);
    }

    /**
     * Overloads the name above; Java tells the two apart by parameter type, and the adapter calls
     * this one with a CompanyReviewMapper.
     */
    @Provides public CompanyReviewRepository provideReviewService(CompanyReviewMapper companyReviewMapper) {
        return new CompanyReviewRepository(companyReviewMapper);
    }

    /**
     * The qualifiers pick the application Context and the encryption services bound for
     * YellowEncryption and YellowEntityEncryption, rather than any unqualified binding of those
     * types.
     */
    @Provides public CompanyReviewMapper provideReviewMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, @YellowEncryption AESEncryptionService yellowEncryptionService, @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        return new CompanyReviewMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }
}
