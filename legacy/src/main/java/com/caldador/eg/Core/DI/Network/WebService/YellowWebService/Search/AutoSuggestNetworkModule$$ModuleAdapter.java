/*
 * Wires the auto-suggest search feature into a Dagger 1 object graph by registering five bindings,
 * one per provider method of AutoSuggestNetworkModule. getBindings hands one adapter per type to
 * the graph, and each adapter shares the same module instance. The linker then calls attach on
 * each adapter to resolve its dependencies by string key, and getDependencies to report them for
 * validation. After that, get calls the matching module method with the resolved values. Data
 * flows upward: two mappers feed two repositories, which feed the single
 * AutoSuggestNetworkService.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper;
import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for AutoSuggestNetworkModule.
 *
 * @see dagger.Module
 * @see dagger.Provides
 */
public final class AutoSuggestNetworkModule$$ModuleAdapter extends ModuleAdapter<AutoSuggestNetworkModule> {
  /**
   * All three arrays are empty: the module declares no entry-point types, no static injections and
   * no included modules, so the types it needs must come from other modules in the graph.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AutoSuggestNetworkModule$$ModuleAdapter() {
    // The arguments after INCLUDES mirror the module annotation: overrides is false, complete is
    // false (unresolved dependencies are allowed here) and library is true (unused bindings are
    // not reported as errors).
    super(AutoSuggestNetworkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Called when the graph is built without a caller-supplied module instance, so the module must
   * keep a public no-argument constructor.
   */
  @Override public AutoSuggestNetworkModule newModule() {
    return new AutoSuggestNetworkModule();
  }

  /**
   * Each key is a fully qualified class name and must match exactly the string other adapters pass
   * to requestBinding. For example, the service adapter asks for the SearchAutoSuggestRepository
   * key registered below, so renaming a class without updating these strings breaks linking.
   */
  @Override public void getBindings(BindingsGroup map, AutoSuggestNetworkModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService", new ProvideAutoSuggestNetworkServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository", new ProvideSearchAutoSuggestRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository", new ProvideLocationAutoSuggestRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper", new ProvideSearchAutoSuggestMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper", new ProvideLocationAutoSuggestMapperProvidesAdapter(module));
  }

  /**
   * A {@code Binding<AutoSuggestNetworkService>} used to inject the
   * {@link AutoSuggestNetworkService} to the {@code provideAutoSuggestNetworkService} method.
   */
  public static final class ProvideAutoSuggestNetworkServiceProvidesAdapter extends ProvidesBinding<AutoSuggestNetworkService>implements Provider<AutoSuggestNetworkService> {
    /**
     * Module instance whose provider method get delegates to; it is the same object for every
     * adapter built in getBindings.
     */
    private final AutoSuggestNetworkModule module;
    /**
     * Both repository bindings stay null until attach runs, so get must not be called before
     * linking.
     */
    private Binding<SearchAutoSuggestRepository> searchAutoSuggestRepository;
    private Binding<LocationAutoSuggestRepository> locationAutoSuggestRepository;

    public ProvideAutoSuggestNetworkServiceProvidesAdapter(AutoSuggestNetworkModule module) {
      // The false flag makes this binding unscoped, so every get builds a new service. The module
      // class name and method name identify the provider in Dagger's error messages.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule", "provideAutoSuggestNetworkService");
      this.module = module;
      // Marks the binding as belonging to a library module, so the graph does not flag it when
      // nothing injects the service.
      setLibrary(true);
    }

    /**
     * Looks up both repository bindings by key, using this module class for error reporting and
     * this class's loader to find adapter classes.
     */
    @Override public void attach(Linker linker) {
      searchAutoSuggestRepository = (Binding<SearchAutoSuggestRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      locationAutoSuggestRepository = (Binding<LocationAutoSuggestRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository", AutoSuggestNetworkModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the two repository bindings as direct dependencies for graph validation and cycle
     * checks; injectMembersBindings stays empty because nothing is field-injected here.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(searchAutoSuggestRepository);
      getBindings.add(locationAutoSuggestRepository);
    }

    /**
     * Because the repository bindings are unscoped too, each call builds two fresh repositories,
     * which in turn receive the shared singleton mappers.
     */
    @Override public AutoSuggestNetworkService get() {
      return module.provideAutoSuggestNetworkService(searchAutoSuggestRepository.get(), locationAutoSuggestRepository.get());
    }
  }

  /**
   * A {@code Binding<SearchAutoSuggestRepository>} used to inject the
   * {@link SearchAutoSuggestRepository} to the {@code provideSearchAutoSuggestRepository} method.
   */
  public static final class ProvideSearchAutoSuggestRepositoryProvidesAdapter extends ProvidesBinding<SearchAutoSuggestRepository>implements Provider<SearchAutoSuggestRepository> {
    private final AutoSuggestNetworkModule module;
    private Binding<SearchAutoSuggestMapper> searchAutoSuggestMapper;

    public ProvideSearchAutoSuggestRepositoryProvidesAdapter(AutoSuggestNetworkModule module) {
      // Unscoped like the service binding: each get builds a new repository around the mapper.
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.SearchAutoSuggestRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule", "provideSearchAutoSuggestRepository");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The only dependency is the search mapper binding, which
     * ProvideSearchAutoSuggestMapperProvidesAdapter registers under the same key.
     */
    @Override public void attach(Linker linker) {
      searchAutoSuggestMapper = (Binding<SearchAutoSuggestMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper", AutoSuggestNetworkModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(searchAutoSuggestMapper);
    }

    /**
     * Fails with a NullPointerException if attach has not run, because searchAutoSuggestMapper is
     * still null.
     */
    @Override public SearchAutoSuggestRepository get() {
      return module.provideSearchAutoSuggestRepository(searchAutoSuggestMapper.get());
    }
  }

  /**
   * A {@code Binding<LocationAutoSuggestRepository>} used to inject the
   * {@link LocationAutoSuggestRepository} to the {@code provideLocationAutoSuggestRepository} method.
   */
  public static final class ProvideLocationAutoSuggestRepositoryProvidesAdapter extends ProvidesBinding<LocationAutoSuggestRepository>implements Provider<LocationAutoSuggestRepository> {
    private final AutoSuggestNetworkModule module;
    private Binding<LocationAutoSuggestMapper> locationAutoSuggestMapper;

    public ProvideLocationAutoSuggestRepositoryProvidesAdapter(AutoSuggestNetworkModule module) {
      // Unscoped, following the same pattern as the search repository binding.
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.LocationAutoSuggestRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule", "provideLocationAutoSuggestRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the location mapper that ProvideLocationAutoSuggestMapperProvidesAdapter
      // registers under this key.
      locationAutoSuggestMapper = (Binding<LocationAutoSuggestMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper", AutoSuggestNetworkModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locationAutoSuggestMapper);
    }

    /**
     * Delegates to the module with the linked mapper, which the singleton flag on the mapper
     * binding keeps as one shared instance.
     */
    @Override public LocationAutoSuggestRepository get() {
      return module.provideLocationAutoSuggestRepository(locationAutoSuggestMapper.get());
    }
  }

  /**
   * A {@code Binding<SearchAutoSuggestMapper>} used to inject the
   * {@link SearchAutoSuggestMapper} to the {@code provideSearchAutoSuggestMapper} method.
   */
  public static final class ProvideSearchAutoSuggestMapperProvidesAdapter extends ProvidesBinding<SearchAutoSuggestMapper>implements Provider<SearchAutoSuggestMapper> {
    private final AutoSuggestNetworkModule module;
    /**
     * These seven bindings match the parameters of provideSearchAutoSuggestMapper one to one and
     * are filled in by attach.
     */
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideSearchAutoSuggestMapperProvidesAdapter(AutoSuggestNetworkModule module) {
      // The true flag makes this a singleton binding, so the linker caches the first mapper built
      // and returns it on every later request within the graph.
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.SearchAutoSuggestMapper", true, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule", "provideSearchAutoSuggestMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // A qualified key has the form "@QualifierClass()/type". This one only matches a Context
      // bound with the ApplicationContext qualifier, not an unqualified Context.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      // The two encryption keys carry different qualifiers, so each resolves to its own separately
      // bound service rather than to any unqualified AESEncryptionService or
      // EntityEncryptionService.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
    }

    /**
     * Reports all seven bindings so the graph can confirm that some included module supplies each
     * one; any missing binding fails full-graph validation.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
    }

    /**
     * The argument order must match the parameter order of provideSearchAutoSuggestMapper. Under
     * the singleton flag, this body runs only once per graph.
     */
    @Override public SearchAutoSuggestMapper get() {
      return module.provideSearchAutoSuggestMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }

  /**
   * A {@code Binding<LocationAutoSuggestMapper>} used to inject the
   * {@link LocationAutoSuggestMapper} to the {@code provideLocationAutoSuggestMapper} method.
   */
  public static final class ProvideLocationAutoSuggestMapperProvidesAdapter extends ProvidesBinding<LocationAutoSuggestMapper>implements Provider<LocationAutoSuggestMapper> {
    private final AutoSuggestNetworkModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideLocationAutoSuggestMapperProvidesAdapter(AutoSuggestNetworkModule module) {
      // Also a singleton, so search and location mappers are each created once but are separate
      // objects built from the same set of services.
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.LocationAutoSuggestMapper", true, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule", "provideLocationAutoSuggestMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the same seven keys as the search mapper adapter, so both mappers receive the
      // same resolved services.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", AutoSuggestNetworkModule.class, getClass().getClassLoader());
    }

    /**
     * Mirrors the dependency list of the search mapper adapter; the two must be kept in step with
     * their provider method signatures.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
    }

    /**
     * Runs once per graph because of the singleton flag; later calls return the cached mapper.
     */
    @Override public LocationAutoSuggestMapper get() {
      return module.provideLocationAutoSuggestMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }
}
