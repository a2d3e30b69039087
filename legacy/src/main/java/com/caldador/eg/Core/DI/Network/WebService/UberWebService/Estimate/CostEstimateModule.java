/*
 * Defines how the cost-estimate stack is assembled: a mapper from six platform and network
 * services, a repository wrapping the mapper, and a service wrapping the repository. The six
 * mapper inputs are not provided here, so another module in the same graph must bind them. The
 * adapter class beside this one turns these methods into runtime bindings.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false is what lets HttpClient, LoggerService and the other mapper inputs be absent
 * here; setting it to true would make validation fail unless those bindings were added.
 */
@Module(injects = UberCostEstimateService.class,
        complete = false)
public class CostEstimateModule
{
    /**
     * Has no scope annotation, so each request builds a new service instead of reusing one.
     */
    @Provides
    public UberCostEstimateService provideCostEstimateService(
            UberCostEstimateRepository costEstimateRepository)
    {
        return new UberCostEstimateService(costEstimateRepository);
    }

    @Provides
    public UberCostEstimateRepository provideCostEstimateRepository(UberCostEstimateMapper mapper)
    {
        return new UberCostEstimateRepository(mapper);
    }

    @Provides
    public UberCostEstimateMapper provideUberCostEstimateMapper(@ApplicationContext Context context,
                                                         HttpClient httpClient,
                                                         LanguageService languageService,
                                                         LoggerService loggerService,
                                                         GsonService gsonService,
                                                         LocationService locationService)
    {
        return new UberCostEstimateMapper(context, httpClient, languageService, loggerService,
                                          gsonService, locationService);
    }
}
