/*
 * Registers the three providers of CostEstimateModule with Dagger's runtime graph and links them
 * in a chain. The service provider depends on the repository binding, the repository provider
 * depends on the mapper binding, and the mapper provider pulls six bindings that this module does
 * not supply. The linker first calls attach on each provider to resolve those keys. It then reads
 * them through getDependencies for graph validation. Only after that may get be called, which
 * passes the resolved values to the matching module method.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CostEstimateModule$$ModuleAdapter extends ModuleAdapter<CostEstimateModule> {
  /**
   * The "members/" prefix marks a members-injection key, so a graph holding this module can inject
   * the fields of an existing UberCostEstimateService; it matches the injects entry on the module
   * annotation.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CostEstimateModule$$ModuleAdapter() {
    // The booleans are overrides, complete and library, in that order; complete being false lets
    // the context, HTTP client and services the mapper needs come from other modules without
    // failing validation.
    super(CostEstimateModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public CostEstimateModule newModule() {
    return new CostEstimateModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CostEstimateModule module) {
    // Keys are plain fully qualified class names with no qualifier, so another module contributing
    // any of these three keys would collide with them.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService",
        new ProvideCostEstimateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository",
        new ProvideCostEstimateRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper",
        new ProvideUberCostEstimateMapperProvidesAdapter(module));
  }

  /**
   * Builds UberCostEstimateService by handing the resolved repository to the module's provide
   * method.
   */
  public static final class ProvideCostEstimateServiceProvidesAdapter extends ProvidesBinding<UberCostEstimateService>
      implements Provider<UberCostEstimateService> {
    private final CostEstimateModule module;
    private Binding<UberCostEstimateRepository> repository;

    public ProvideCostEstimateServiceProvidesAdapter(CostEstimateModule module) {
      // The second argument, false, marks the binding as not singleton, so every get builds a new
      // service, and through the chained bindings a new repository and mapper as well.
      super("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.CostEstimateModule", "provideCostEstimateService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Must run before get: repository stays null until the linker calls attach, so get on an
      // unattached adapter would throw a NullPointerException.
      repository = (Binding<UberCostEstimateRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository", CostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the repository here lets the graph detect a missing or cyclic dependency before
      // any object is built.
      getBindings.add(repository);
    }

    @Override
    public UberCostEstimateService get() {
      // Worked chain: one request for the service calls repository.get, which calls mapper.get,
      // which calls six further bindings, giving three new objects per request.
      return module.provideCostEstimateService(repository.get());
    }
  }

  /**
   * Middle link of the chain: turns the mapper binding into a repository.
   */
  public static final class ProvideCostEstimateRepositoryProvidesAdapter extends ProvidesBinding<UberCostEstimateRepository>
      implements Provider<UberCostEstimateRepository> {
    private final CostEstimateModule module;
    private Binding<UberCostEstimateMapper> mapper;

    public ProvideCostEstimateRepositoryProvidesAdapter(CostEstimateModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberCostEstimateRepository", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.CostEstimateModule", "provideCostEstimateRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the mapper key, which this same module contributes in getBindings.
      mapper = (Binding<UberCostEstimateMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper", CostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapper);
    }

    @Override
    public UberCostEstimateRepository get() {
      // Each call obtains a mapper from its binding and wraps it in a new repository.
      return module.provideCostEstimateRepository(mapper.get());
    }
  }

  /**
   * The only link whose inputs all come from bindings outside this module.
   */
  public static final class ProvideUberCostEstimateMapperProvidesAdapter extends ProvidesBinding<UberCostEstimateMapper>
      implements Provider<UberCostEstimateMapper> {
    private final CostEstimateModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<LocationService> locationService;

    public ProvideUberCostEstimateMapperProvidesAdapter(CostEstimateModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberCostEstimateMapper", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.CostEstimateModule", "provideUberCostEstimateMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The key embeds the ApplicationContext qualifier, so only a Context bound with that
      // annotation satisfies it; an unqualified Context binding would not match.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CostEstimateModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CostEstimateModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CostEstimateModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CostEstimateModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CostEstimateModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", CostEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All six inputs are listed so that validation reports any of them that no module in the
      // graph provides.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(locationService);
    }

    @Override
    public UberCostEstimateMapper get() {
      // The six get calls follow the parameter order of provideUberCostEstimateMapper, so a change
      // to that signature must be mirrored here.
      return module.provideUberCostEstimateMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), locationService.get());
    }
  }
}
