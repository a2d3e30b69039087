/*
 * Registers ProductModule... no wait, this is the estimate file. Registers TimeEstimateModule's
 * three provider methods with a Dagger 1 object graph, so the estimate service can be built as a
 * chain: the service binding needs the repository, the repository binding needs the mapper, and
 * the mapper binding pulls six collaborators from other modules. Each nested binding resolves its
 * dependency keys in attach, reports them through getDependencies for graph validation, and only
 * then can get delegate to the matching module method. None of the bindings is a singleton, so
 * each request for the service builds a fresh repository and mapper beneath it.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for TimeEstimateModule.
 */
public final class TimeEstimateModule$$ModuleAdapter extends ModuleAdapter<TimeEstimateModule> {
  /**
   * The "members/" prefix makes this a members-injection key, matching the module's injects entry,
   * so the graph may inject into an existing UberTimeEstimateService instance.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TimeEstimateModule$$ModuleAdapter() {
    // Arguments in order are the module class, the injectable keys, no static injections,
    // overrides false, no included modules, complete false so keys such as HttpClient may be bound
    // by other modules, and library false.
    super(TimeEstimateModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public TimeEstimateModule newModule() {
    // Used when the graph must create the module itself; TimeEstimateModule has no declared
    // constructor, so the implicit no-argument one applies.
    return new TimeEstimateModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TimeEstimateModule module) {
    // The linker finds bindings by these exact strings, so each key must stay equal to the fully
    // qualified return type of the module method its adapter calls.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService", new ProvideTimeEstimateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository", new ProvideTimeEstimateRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper", new ProvideTimeEstimateMapperProvidesAdapter(module));
  }

  /**
   * Binding that provides the time estimate service.
   */
  public static final class ProvideTimeEstimateServiceProvidesAdapter extends ProvidesBinding<UberTimeEstimateService>
      implements Provider<UberTimeEstimateService> {
    /**
     * Module instance whose provideTimeEstimateService method does the construction.
     */
    private final TimeEstimateModule module;
    /**
     * Null until attach runs; get dereferences it, so the linker must attach this binding before
     * any get call.
     */
    private Binding<UberTimeEstimateRepository> repository;

    public ProvideTimeEstimateServiceProvidesAdapter(TimeEstimateModule module) {
      // Passes the key, singleton false so nothing caches the result and every get builds a new
      // service, then the module and method names that identify where the binding comes from.
      super("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.TimeEstimateModule", "provideTimeEstimateService");
      this.module = module;
      // Marks the binding as non-library, in line with the false library flag given to the module
      // adapter.
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The module class is passed as the binding that requires the repository, and the class
      // loader lets the linker load the requested type.
      repository = (Binding<UberTimeEstimateRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository", TimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only direct dependency; injectMembersBindings stays untouched because the service is made
      // by a constructor call, not field injection.
      getBindings.add(repository);
    }

    @Override
    public UberTimeEstimateService get() {
      // Calling repository.get() runs the repository binding, which in turn builds a mapper, so
      // one service request creates all three layers.
      return module.provideTimeEstimateService(repository.get());
    }
  }

  /**
   * Binding that provides the time estimate repository.
   */
  public static final class ProvideTimeEstimateRepositoryProvidesAdapter extends ProvidesBinding<UberTimeEstimateRepository>
      implements Provider<UberTimeEstimateRepository> {
    private final TimeEstimateModule module;
    private Binding<UberTimeEstimateMapper> mapper;

    public ProvideTimeEstimateRepositoryProvidesAdapter(TimeEstimateModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Estimate.UberTimeEstimateRepository", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.TimeEstimateModule", "provideTimeEstimateRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The requested mapper key is also contributed in getBindings above, so both ends of this
      // link live in the same adapter.
      mapper = (Binding<UberTimeEstimateMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper", TimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapper);
    }

    @Override
    public UberTimeEstimateRepository get() {
      // A new repository is built on each call, wrapping a mapper that is also new because the
      // mapper binding is not a singleton.
      return module.provideTimeEstimateRepository(mapper.get());
    }
  }

  /**
   * Binding that provides the time estimate mapper.
   */
  public static final class ProvideTimeEstimateMapperProvidesAdapter extends ProvidesBinding<UberTimeEstimateMapper>
      implements Provider<UberTimeEstimateMapper> {
    private final TimeEstimateModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<LocationService> locationService;

    public ProvideTimeEstimateMapperProvidesAdapter(TimeEstimateModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Estimate.UberTimeEstimateMapper", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.TimeEstimateModule", "provideTimeEstimateMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Context is requested under a qualified key, so only a Context bound with
      // ApplicationContext satisfies it; an unqualified Context binding would not.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", TimeEstimateModule.class, getClass().getClassLoader());
      // These five keys are unqualified and none is contributed by this adapter, so other modules
      // in the same graph must bind them, which is why the module is declared incomplete.
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", TimeEstimateModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", TimeEstimateModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", TimeEstimateModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", TimeEstimateModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", TimeEstimateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all six collaborators so validation can detect a missing binding for any of them;
      // each field is non-null only after attach.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(locationService);
    }

    @Override
    public UberTimeEstimateMapper get() {
      // Argument order must match provideTimeEstimateMapper's parameters: context, httpClient,
      // languageService, loggerService, gsonService, locationService.
      return module.provideTimeEstimateMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), locationService.get());
    }
  }
}
