/*
 * Wires the autocomplete chain into a Dagger object graph: a mapper built from seven services
 * feeds a repository, the repository feeds WebAutoCompleteService, and that service, together with
 * the database autocomplete service, a logger and an Android API service, feeds
 * AutoCompleteUpdateService. getBindings contributes one ProvidesBinding per link under its
 * unqualified type name. Each binding resolves its keys in attach, lists them in getDependencies
 * and calls the matching provider method of WebAutoCompleteModule in get. None of the four is a
 * singleton, so each get runs its provider method again and, where its keys resolve to this
 * adapter's bindings, rebuilds every link below it as well.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides a way to locate and instantiate modules.
 */
public final class WebAutoCompleteModule$$ModuleAdapter extends ModuleAdapter<WebAutoCompleteModule> {
  /**
   * These members/ keys match the module's injects list and let the graph inject fields of the two
   * services.
   */
  private static final String[] INJECTS = {
      "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService",
      "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WebAutoCompleteModule$$ModuleAdapter() {
    super(WebAutoCompleteModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*multibinding*/,
        false /*dependency*/);
  }

  /**
   * Supplies the module instance that getBindings receives and that each binding keeps for its
   * provider calls.
   */
  @Override public WebAutoCompleteModule newModule() {
    return new WebAutoCompleteModule();
  }

  /**
   * The order here only registers keys; the links between the four are resolved later, when the
   * linker calls attach.
   */
  @Override public void getBindings(BindingsGroup map, WebAutoCompleteModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService", new ProvideAutoCompleteUpdateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService", new ProvideWebAutoCompleteServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository", new ProvideWebAutoCompleteRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper", new ProvideWebAutoCompleteMapperProvidesAdapter(module));
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService>
   */
  public static final class ProvideAutoCompleteUpdateServiceProvidesAdapter extends ProvidesBinding<AutoCompleteUpdateService>
      implements Provider<AutoCompleteUpdateService> {
    private final WebAutoCompleteModule module;
    /**
     * These are binding handles, not instances: each get asks them for fresh values.
     */
    private Binding<WebAutoCompleteService> webAutoCompleteService;
    private Binding<DatabaseAutoCompleteService> databaseAutoCompleteService;
    private Binding<LoggerService> loggerService;
    private Binding<AndroidAPIService> androidAPIService;

    public ProvideAutoCompleteUpdateServiceProvidesAdapter(WebAutoCompleteModule module) {
      // false marks the binding as unscoped, so provideAutoCompleteUpdateService runs on every
      // get.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule", "provideAutoCompleteUpdateService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Resolves the four dependency keys and must happen before get, which reads each field. Of
     * these keys, only WebAutoCompleteService is contributed by this adapter; the other three must
     * come from other modules in the graph.
     */
    @Override public void attach(Linker linker) {
      webAutoCompleteService = (Binding<WebAutoCompleteService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService", WebAutoCompleteModule.class, getClass().getClassLoader());
      databaseAutoCompleteService = (Binding<DatabaseAutoCompleteService>) linker.requestBinding("com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService", WebAutoCompleteModule.class, getClass().getClassLoader());
      // LoggerService uses the same unqualified key here and in the mapper binding, so both
      // receive whatever that binding yields.
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", WebAutoCompleteModule.class, getClass().getClassLoader());
      androidAPIService = (Binding<AndroidAPIService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.AndroidAPIService", WebAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports each resolved binding so the graph can validate it; there are no member-injection
      // dependencies to add.
      getBindings.add(webAutoCompleteService);
      getBindings.add(databaseAutoCompleteService);
      getBindings.add(loggerService);
      getBindings.add(androidAPIService);
    }

    /**
     * Arguments are passed in the provider's parameter order: web service, database service,
     * logger, then Android API service.
     */
    @Override public AutoCompleteUpdateService get() {
      return module.provideAutoCompleteUpdateService(webAutoCompleteService.get(), databaseAutoCompleteService.get(), loggerService.get(), androidAPIService.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService>
   */
  public static final class ProvideWebAutoCompleteServiceProvidesAdapter extends ProvidesBinding<WebAutoCompleteService>
      implements Provider<WebAutoCompleteService> {
    private final WebAutoCompleteModule module;
    private Binding<WebAutoCompleteRepository> webAutoCompleteRepository;

    public ProvideWebAutoCompleteServiceProvidesAdapter(WebAutoCompleteModule module) {
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule", "provideWebAutoCompleteService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The repository key is contributed by this adapter, one level down the chain.
      webAutoCompleteRepository = (Binding<WebAutoCompleteRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository", WebAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(webAutoCompleteRepository);
    }

    /**
     * Each call builds a new service around whatever the repository binding yields.
     */
    @Override public WebAutoCompleteService get() {
      return module.provideWebAutoCompleteService(webAutoCompleteRepository.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository>
   */
  public static final class ProvideWebAutoCompleteRepositoryProvidesAdapter extends ProvidesBinding<WebAutoCompleteRepository>
      implements Provider<WebAutoCompleteRepository> {
    private final WebAutoCompleteModule module;
    private Binding<WebAutoCompleteMapper> webAutoCompleteMapper;

    public ProvideWebAutoCompleteRepositoryProvidesAdapter(WebAutoCompleteModule module) {
      // Unscoped like the other three, so each service that is built gets its own repository.
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Search.WebAutoCompleteRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule", "provideWebAutoCompleteRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Requests the mapper key contributed by this adapter; the chain ends at the mapper, whose
      // own inputs all come from outside this module.
      webAutoCompleteMapper = (Binding<WebAutoCompleteMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper", WebAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(webAutoCompleteMapper);
    }

    /**
     * The repository wraps the mapper that the mapper binding yields and has no other dependency.
     */
    @Override public WebAutoCompleteRepository get() {
      return module.provideWebAutoCompleteRepository(webAutoCompleteMapper.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper>
   */
  public static final class ProvideWebAutoCompleteMapperProvidesAdapter extends ProvidesBinding<WebAutoCompleteMapper>
      implements Provider<WebAutoCompleteMapper> {
    private final WebAutoCompleteModule module;
    /**
     * Seven dependencies, more than any other link in the chain; together they are the whole input
     * of provideWebAutoCompleteMapper.
     */
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideWebAutoCompleteMapperProvidesAdapter(WebAutoCompleteModule module) {
      // false, so each get produces a new WebAutoCompleteMapper.
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Search.WebAutoCompleteMapper", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule", "provideWebAutoCompleteMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The Context is looked up under the ApplicationContext qualifier, not as a plain Context.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", WebAutoCompleteModule.class, getClass().getClassLoader());
      // HttpClient, LanguageService, LoggerService and GsonService are requested without a
      // qualifier, so plain bindings of those types satisfy them.
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", WebAutoCompleteModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", WebAutoCompleteModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", WebAutoCompleteModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", WebAutoCompleteModule.class, getClass().getClassLoader());
      // The two encryption services are qualified by YellowEncryption and YellowEntityEncryption,
      // so only bindings under exactly those qualifiers match, not unqualified ones.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", WebAutoCompleteModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", WebAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported in the same order that attach requests them; the members-injection set is left
      // untouched.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
    }

    /**
     * Arguments follow the provider method's parameter order and end with the two qualified
     * encryption services.
     */
    @Override public WebAutoCompleteMapper get() {
      return module.provideWebAutoCompleteMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }
}
