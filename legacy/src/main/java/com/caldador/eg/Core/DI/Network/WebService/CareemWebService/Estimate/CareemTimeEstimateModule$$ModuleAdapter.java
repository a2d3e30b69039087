/*
 * Registers three chained providers with the Dagger 1 object graph for time estimates: the service
 * wraps a repository, the repository wraps a mapper, and the mapper is built from six objects
 * bound by other modules. Each adapter is keyed by a type-name string and calls one provider
 * method of the module. The linker calls getBindings to collect the adapters, then attach to
 * resolve their dependencies, and only then get. Asking for the service therefore pulls the
 * repository, then the mapper, then the six outside bindings.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CareemTimeEstimateModule$$ModuleAdapter extends ModuleAdapter<CareemTimeEstimateModule> {
  /**
   * No entry points, static injections or included modules are declared; every outside dependency
   * must come from other modules in the graph.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CareemTimeEstimateModule$$ModuleAdapter() {
    // complete false allows unresolved dependencies such as the context and the services to be
    // supplied by other modules; library true keeps unused bindings from being reported.
    super(CareemTimeEstimateModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public CareemTimeEstimateModule newModule() {
    return new CareemTimeEstimateModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CareemTimeEstimateModule module) {
    // Keys are fully qualified type names and must equal the keys consumers request exactly;
    // renaming a class or package without updating these strings breaks the lookup.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService", new ProvideCareemTimeEstimateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository", new ProvideCareemTimeEstimateRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper", new ProvideCareemTimeEstimateMapperProvidesAdapter(module));
  }

  public static final class ProvideCareemTimeEstimateServiceProvidesAdapter extends ProvidesBinding<CareemTimeEstimateService> implements Provider<CareemTimeEstimateService> {
    private final CareemTimeEstimateModule module;
    /**
     * Null until attach resolves it; calling get earlier would fail.
     */
    private Binding<CareemTimeEstimateRepository> repository;

    public ProvideCareemTimeEstimateServiceProvidesAdapter(CareemTimeEstimateModule module) {
      // The false argument makes the binding non-singleton, so each get creates a new service; the
      // module and method names identify the binding in linker messages.
      super("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateModule", "provideCareemTimeEstimateService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up the repository binding, naming the module class as the requester for error
      // reports and passing the class loader used to find it.
      repository = (Binding<CareemTimeEstimateRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository", CareemTimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the repository as a dependency so graph validation checks it is bound.
      getBindings.add(repository);
    }

    @Override
    public CareemTimeEstimateService get() {
      // repository.get triggers the repository adapter and through it the mapper adapter, so each
      // call produces a fresh service, repository and mapper.
      return module.provideCareemTimeEstimateService(repository.get());
    }
  }

  public static final class ProvideCareemTimeEstimateRepositoryProvidesAdapter extends ProvidesBinding<CareemTimeEstimateRepository> implements Provider<CareemTimeEstimateRepository> {
    private final CareemTimeEstimateModule module;
    private Binding<CareemTimeEstimateMapper> mapper;

    public ProvideCareemTimeEstimateRepositoryProvidesAdapter(CareemTimeEstimateModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateRepository", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateModule", "provideCareemTimeEstimateRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      mapper = (Binding<CareemTimeEstimateMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper", CareemTimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapper);
    }

    @Override
    public CareemTimeEstimateRepository get() {
      // Creates a new repository around a newly provided mapper on every call.
      return module.provideCareemTimeEstimateRepository(mapper.get());
    }
  }

  public static final class ProvideCareemTimeEstimateMapperProvidesAdapter extends ProvidesBinding<CareemTimeEstimateMapper> implements Provider<CareemTimeEstimateMapper> {
    private final CareemTimeEstimateModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<LocationService> locationService;

    public ProvideCareemTimeEstimateMapperProvidesAdapter(CareemTimeEstimateModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateMapper", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateModule", "provideCareemTimeEstimateMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This key includes the ApplicationContext qualifier, so only a Context bound under that
      // qualifier satisfies it, not an unqualified one.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CareemTimeEstimateModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CareemTimeEstimateModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CareemTimeEstimateModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CareemTimeEstimateModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CareemTimeEstimateModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", CareemTimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Every one of the six bindings resolved in attach must be added, or validation would skip
      // it.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(locationService);
    }

    @Override
    public CareemTimeEstimateMapper get() {
      // Arguments follow the provider method's parameter order: context, HTTP client, then the
      // language, logger, Gson and location services.
      return module.provideCareemTimeEstimateMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), locationService.get());
    }
  }
}
