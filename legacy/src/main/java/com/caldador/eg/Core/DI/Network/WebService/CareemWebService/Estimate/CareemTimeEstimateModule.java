/*
 * Declares the provider methods that build the time-estimate service from a repository, the
 * repository from a mapper, and the mapper from six collaborators bound elsewhere. None is marked
 * singleton, so each request builds a new chain.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Provides;

/**
 * Incomplete because the context and the services come from other modules; library so unused
 * providers are not flagged as errors.
 */
@dagger.Module(
    library = true,
    complete = false
)
public class CareemTimeEstimateModule {
  public CareemTimeEstimateModule() {
  }

  @Provides
  public CareemTimeEstimateService provideCareemTimeEstimateService(CareemTimeEstimateRepository repository) {
    return new CareemTimeEstimateService(repository);
  }

  @Provides
  public CareemTimeEstimateRepository provideCareemTimeEstimateRepository(CareemTimeEstimateMapper mapper) {
    return new CareemTimeEstimateRepository(mapper);
  }

  /**
   * The ApplicationContext qualifier on the context parameter requires a Context bound under that
   * qualifier in the graph.
   */
  @Provides
  public CareemTimeEstimateMapper provideCareemTimeEstimateMapper(@ApplicationContext Context context, HttpClient httpClient, LanguageService languageService, LoggerService loggerService, GsonService gsonService, LocationService locationService) {
    return new CareemTimeEstimateMapper(context, httpClient, languageService, loggerService, gsonService, locationService);
  }
}
