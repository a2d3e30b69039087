/*
 * Declares how a CompanyService is assembled for injection: the service wraps a repository, which
 * wraps a mapper built from the application Context, HTTP client, language, logging, Gson and
 * location services plus two qualified encryption services. Each provide method constructs a new
 * object on every call, so nothing is shared between requests unless the dependencies themselves
 * are shared.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Module;
import dagger.Provides;

/**
 * complete is false because all eight mapper dependencies are bound by other modules; injects
 * allows CompanyService to be member-injected through this module.
 */
@Module(
        injects = {CompanyService.class},
        complete = false
)
public class CompanyModule {

    // Takes the repository produced by provideCompanyRepository.
    @Provides
    public CompanyService provideCompanyService(CompanyRepository companyRepository) {
        return new CompanyService(companyRepository);
    }

    // Takes the mapper produced by provideCompanyMapper.
    @Provides
    public CompanyRepository provideCompanyRepository(CompanyMapper companyMapper) {
        return new CompanyRepository(companyMapper);
    }

    // Unlike the home category mapper, this one also takes LocationService; the qualifiers on the
    // encryption parameters decide which bindings are requested.
    @Provides
    public CompanyMapper provideCompanyMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService,
                                              @YellowEncryption AESEncryptionService yellowEncryptionService, @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService,
                                              LocationService locationService) {
        return new CompanyMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService, locationService);
    }
}
