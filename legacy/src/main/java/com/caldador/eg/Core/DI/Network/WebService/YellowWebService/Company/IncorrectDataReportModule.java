/*
 * Declares how to build the incorrect-data-report chain: the service is built from a repository,
 * and the repository from a mapper that takes seven services bound in other modules. The providers
 * are unscoped, so each call returns a new object.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * complete false lets the seven mapper inputs come from other modules; injects makes the service
 * the entry point.
 */
@dagger.Module(complete = false, injects = IncorrectDataReportService.class)
public class IncorrectDataReportModule {
    @Provides
    public IncorrectDataReportService provideIncorrectDataReportService(IncorrectDataReportRepository incorrectDataReportRepository) {
        // The repository passed in is whatever the graph resolves for
        // IncorrectDataReportRepository, which here is the provider below.
        return new IncorrectDataReportService(incorrectDataReportRepository);
    }

    @Provides
    public IncorrectDataReportRepository provideIncorrectDataReportRepository(IncorrectDataReportMapper incorrectDataReportMapper) {
        // Wraps the mapper from the provider below; no instance is reused between calls.
        return new IncorrectDataReportRepository(incorrectDataReportMapper);
    }

    @Provides
    public IncorrectDataReportMapper provideIncorrectDataReportMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, @YellowEncryption AESEncryptionService yellowEncryptionService, @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        // The qualifiers pick the application Context and the encryption services bound for
        // YellowEncryption and YellowEntityEncryption.
        return new IncorrectDataReportMapper(context, httpClient, languageService, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }
}
