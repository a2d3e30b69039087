/*
 * Declares how the Uber time-estimate stack is assembled: a mapper built from six shared
 * collaborators feeds a repository, which in turn feeds the service, with each provider method
 * constructing one layer from the layer below. The module is marked incomplete because every
 * mapper dependency comes from modules elsewhere in the graph, and it lists the service as
 * injectable so the service type can be requested directly.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Module;
import dagger.Provides;

@Module(complete = false,
        injects = UberTimeEstimateService.class)
public class TimeEstimateModule
{
    /**
     * Nothing here is scoped as a singleton, so each call yields a new service over whatever
     * repository the graph supplies.
     */
    @Provides public UberTimeEstimateService provideTimeEstimateService(UberTimeEstimateRepository uberTimeEstimateRepository)
    {
        return new UberTimeEstimateService(uberTimeEstimateRepository);
    }

    @Provides public UberTimeEstimateRepository provideTimeEstimateRepository(UberTimeEstimateMapper mapper)
    {
        return new UberTimeEstimateRepository(mapper);
    }

    /**
     * The ApplicationContext qualifier restricts this parameter to the Context bound under that
     * qualifier, not any Context in the graph.
     */
    @Provides public UberTimeEstimateMapper provideTimeEstimateMapper(@ApplicationContext Context context,
                                                               HttpClient httpClient,
                                                               LanguageService languageService,
                                                               LoggerService loggerService,
                                                               GsonService gsonService,
                                                               LocationService locationService)
    {
        return new UberTimeEstimateMapper(context, httpClient, languageService,
                                          loggerService, gsonService, locationService);
    }
}
