/*
 * Registers three chained providers with the Dagger 1 object graph for cost estimates: the service
 * is built from a repository, the repository from a mapper, and the mapper from six objects bound
 * by other modules. Each binding is keyed by a type-name string and wraps one provider method of
 * the module. The linker first calls getBindings to collect the adapters, then attach on each one,
 * and only then get. A request for the service therefore walks service, repository, mapper and
 * finally the six outside bindings.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CareemCostEstimateModule$$ModuleAdapter extends ModuleAdapter<CareemCostEstimateModule> {
  /**
   * Empty arrays: the module declares no injection entry points, no static injections and no
   * included modules, so everything it needs from outside comes from other modules in the same
   * graph.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CareemCostEstimateModule$$ModuleAdapter() {
    // complete false lets the linker accept dependencies this module does not itself provide, such
    // as the context and the services; library true stops it from flagging bindings that nothing
    // in the graph uses.
    super(CareemCostEstimateModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public CareemCostEstimateModule newModule() {
    return new CareemCostEstimateModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CareemCostEstimateModule module) {
    // Each key is the fully qualified type name and must match, character for character, the key a
    // consumer requests; renaming a class or package leaves these strings stale and the lookup
    // fails.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService", new ProvideCareemCostEstimateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository", new ProvideCareemCostEstimateRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper", new ProvideCareemCostEstimateMapperProvidesAdapter(module));
  }

  public static final class ProvideCareemCostEstimateServiceProvidesAdapter extends ProvidesBinding<CareemCostEstimateService> implements Provider<CareemCostEstimateService> {
    private final CareemCostEstimateModule module;
    /**
     * Stays null until attach runs, so get must not be called before linking.
     */
    private Binding<CareemCostEstimateRepository> repository;

    public ProvideCareemCostEstimateServiceProvidesAdapter(CareemCostEstimateModule module) {
      // The false argument marks the binding as not a singleton, so each get builds a new service;
      // the module and method names label this binding in linker messages.
      super("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemCostEstimateModule", "provideCareemCostEstimateService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the repository binding from the graph; the module class is given as the requester
      // for error reports, and the class loader is used to find the binding.
      repository = (Binding<CareemCostEstimateRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository", CareemCostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the repository as a dependency so graph validation can check that it is bound.
      getBindings.add(repository);
    }

    @Override
    public CareemCostEstimateService get() {
      // repository.get runs the repository adapter, which in turn runs the mapper adapter, so one
      // call yields a fresh service, repository and mapper.
      return module.provideCareemCostEstimateService(repository.get());
    }
  }

  public static final class ProvideCareemCostEstimateRepositoryProvidesAdapter extends ProvidesBinding<CareemCostEstimateRepository> implements Provider<CareemCostEstimateRepository> {
    private final CareemCostEstimateModule module;
    private Binding<CareemCostEstimateMapper> careemCostEstimateMapper;

    public ProvideCareemCostEstimateRepositoryProvidesAdapter(CareemCostEstimateModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemCostEstimateRepository", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemCostEstimateModule", "provideCareemCostEstimateRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      careemCostEstimateMapper = (Binding<CareemCostEstimateMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper", CareemCostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(careemCostEstimateMapper);
    }

    @Override
    public CareemCostEstimateRepository get() {
      // Builds a new repository around a freshly provided mapper on every call.
      return module.provideCareemCostEstimateRepository(careemCostEstimateMapper.get());
    }
  }

  public static final class ProvideCareemCostEstimateMapperProvidesAdapter extends ProvidesBinding<CareemCostEstimateMapper> implements Provider<CareemCostEstimateMapper> {
    private final CareemCostEstimateModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<LocationService> locationService;

    public ProvideCareemCostEstimateMapperProvidesAdapter(CareemCostEstimateModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemCostEstimateMapper", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemCostEstimateModule", "provideCareemCostEstimateMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The context key carries the ApplicationContext qualifier, so only a Context bound with
      // that same qualifier matches; a plain Context binding would not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CareemCostEstimateModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CareemCostEstimateModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CareemCostEstimateModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CareemCostEstimateModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CareemCostEstimateModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", CareemCostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All six must be listed here; any one left out would not be checked during validation.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(locationService);
    }

    @Override
    public CareemCostEstimateMapper get() {
      // Arguments go in the provider method's parameter order: context, HTTP client, then the
      // language, logger, Gson and location services.
      return module.provideCareemCostEstimateMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), locationService.get());
    }
  }
}
