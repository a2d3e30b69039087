/*
 * Declares the provider methods that build the cost-estimate service from a repository, the
 * repository from a mapper, and the mapper from six collaborators bound elsewhere. No provider is
 * marked singleton, so each request constructs a new chain.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * Marked incomplete because the context and the services come from other modules, and marked as a
 * library so unused providers are not reported as errors.
 */
@dagger.Module(
    library = true,
    complete = false
)
public class CareemCostEstimateModule {
  public CareemCostEstimateModule() {
  }

  @Provides
  public CareemCostEstimateService provideCareemCostEstimateService(CareemCostEstimateRepository repository) {
    return new CareemCostEstimateService(repository);
  }

  @Provides
  public CareemCostEstimateRepository provideCareemCostEstimateRepository(CareemCostEstimateMapper careemCostEstimateMapper) {
    return new CareemCostEstimateRepository(careemCostEstimateMapper);
  }

  /**
   * The context parameter is qualified with ApplicationContext, so the graph must bind a Context
   * under that qualifier.
   */
  @Provides
  public CareemCostEstimateMapper provideCareemCostEstimateMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, LocationService locationService) {
    return new CareemCostEstimateMapper(context, httpClient, languageService, loggerService, gsonService, locationService);
  }
}
