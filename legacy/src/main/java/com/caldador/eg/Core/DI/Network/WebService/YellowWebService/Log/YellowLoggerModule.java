/*
 * Declares how to build the log chain: the service wraps a repository, which wraps a mapper built
 * from an application context, HTTP client, logger, Gson service and two encryption services that
 * other modules supply.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

import javax.inject.Named;

/**
 * complete = false lets the graph accept this module even though the mapper's qualified inputs are
 * bound elsewhere; injects lists YellowLoggerService as a type whose fields may be injected.
 */
@dagger.Module (complete = false, injects = {
        YellowLoggerService.class
})
public class YellowLoggerModule {
    @Provides
    public YellowLoggerService provideYellowLogService(YellowLoggerRepository yellowLoggerRepository) {
        return new YellowLoggerService(yellowLoggerRepository);
    }

    @Provides
    public YellowLoggerRepository provideYellowLogRepository(YellowLoggerMapper yellowLogMapper) {
        return new YellowLoggerRepository(yellowLogMapper);
    }

    // Each qualifier must match the one another module uses when binding that type, or linking
    // fails for that key.
    @Provides
    public YellowLoggerMapper provideYellowLogMapper(@ApplicationContext Context context, HttpClient httpClient,
                                              @Named("NonYellowLogger") LoggerService loggerService, GsonService gsonService,
                                              @YellowEncryption AESEncryptionService yellowEncryptionService,
                                              @YellowEntityEncryption EntityEncryptionService yellowEntityEncryptionService) {
        return new YellowLoggerMapper(context, httpClient, null, loggerService, gsonService, yellowEncryptionService, yellowEntityEncryptionService);
    }
}
