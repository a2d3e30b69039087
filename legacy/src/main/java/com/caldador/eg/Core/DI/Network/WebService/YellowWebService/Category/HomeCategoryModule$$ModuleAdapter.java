/*
 * Registers the three providers of HomeCategoryModule with a Dagger 1 object graph, each under a
 * string key naming the type it supplies. The providers form a chain: the service binding asks for
 * the repository binding, the repository binding asks for the mapper binding, and the mapper
 * binding asks for seven bindings that other modules must supply. The graph calls getBindings to
 * collect the adapters, then attach on each to resolve its dependency keys, and only after that
 * may get be called. Every binding is NOT_SINGLETON, so each get builds new objects down the whole
 * chain.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link HomeCategoryModule}.
 */
public final class HomeCategoryModule$$ModuleAdapter extends ModuleAdapter<HomeCategoryModule> {
  /**
   * The "members/" prefix marks a members-injection key for HomeCategoryService rather than a
   * provides key, matching the injects entry on the module annotation.
   */
  private static final String[] INJECTS = {
      "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService",
  };

  /**
   * Left empty because the module asks for no static field injection and includes no other
   * modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public HomeCategoryModule$$ModuleAdapter() {
    // Arguments are the module class, injectable keys, static injections, overrides, includes,
    // complete and library. Complete is false, matching the module annotation, so the graph
    // accepts that Context, HttpClient and the other mapper dependencies come from modules outside
    // this one.
    super(HomeCategoryModule.class, 
      INJECTS, 
      STATIC_INJECTIONS, 
      false, 
      INCLUDES, 
      false, 
      false
    );
  }

  /**
   * Used when the graph is not handed a module instance; the module holds no state, so a fresh one
   * behaves the same as any other.
   */
  @Override public HomeCategoryModule newModule() {
    return new HomeCategoryModule();
  }

  /**
   * Each key string must match, character for character, the key that another binding passes to
   * requestBinding; for example the repository key contributed here is the one requested in attach
   * of the service adapter. Renaming or moving a class without changing both strings breaks
   * linking.
   */
  @Override public void getBindings(BindingsGroup bindings, HomeCategoryModule module) {
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService", new ProvideHomeCategoryServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository", new ProvideHomeCategoryRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper", new ProvideHomeCategoryMapperProvidesAdapter(module));
  }

  /**
   * A {@code Binding<HomeCategoryService>} which implements
   * {@link Provider#get()} by invoking {@link HomeCategoryModule#provideHomeCategoryService
   * }.
   */
  public static final class ProvideHomeCategoryServiceProvidesAdapter extends ProvidesBinding<HomeCategoryService> implements Provider<HomeCategoryService> {
    /**
     * The module instance whose provide method get calls.
     */
    private final HomeCategoryModule module;

    /**
     * Null until attach runs, so get before attach fails with a NullPointerException.
     */
    private Binding<HomeCategoryRepository> homeCategoryRepository;

    public ProvideHomeCategoryServiceProvidesAdapter(HomeCategoryModule module) {
      // NOT_SINGLETON makes every get rerun the provide method instead of caching one result; the
      // last two arguments name the module and the provide method this binding wraps.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.HomeCategoryModule", "provideHomeCategoryService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Passing HomeCategoryModule.class names this module as the requester of the repository
     * binding.
     */
    @Override public void attach(Linker linker) {
      homeCategoryRepository = (Binding<HomeCategoryRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository", HomeCategoryModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting the repository here lets graph validation follow the chain down to the mapper's
     * seven dependencies; nothing is member-injected, so injectMembersBindings is left alone.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(homeCategoryRepository);
    }

    /**
     * One call runs the whole chain: repository get calls provideHomeCategoryRepository with a new
     * mapper, which came from provideHomeCategoryMapper with seven resolved dependencies, and the
     * result is wrapped in a new service.
     */
    @Override public HomeCategoryService get() {
      return module.provideHomeCategoryService(homeCategoryRepository.get());
    }
  }

  /**
   * A {@code Binding<HomeCategoryRepository>} which implements
   * {@link Provider#get()} by invoking {@link HomeCategoryModule#provideHomeCategoryRepository
   * }.
   */
  public static final class ProvideHomeCategoryRepositoryProvidesAdapter extends ProvidesBinding<HomeCategoryRepository> implements Provider<HomeCategoryRepository> {
    private final HomeCategoryModule module;

    /**
     * Filled by attach with the mapper binding this adapter needs before get works.
     */
    private Binding<HomeCategoryMapper> homeCategoryMapper;

    public ProvideHomeCategoryRepositoryProvidesAdapter(HomeCategoryModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.HomeCategoryRepository", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.HomeCategoryModule", "provideHomeCategoryRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Resolves the mapper key that getBindings registers for the same module.
      homeCategoryMapper = (Binding<HomeCategoryMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper", HomeCategoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(homeCategoryMapper);
    }

    /**
     * Because the mapper binding is not a singleton, each repository gets its own new mapper.
     */
    @Override public HomeCategoryRepository get() {
      return module.provideHomeCategoryRepository(homeCategoryMapper.get());
    }
  }

  /**
   * A {@code Binding<HomeCategoryMapper>} which implements
   * {@link Provider#get()} by invoking {@link HomeCategoryModule#provideHomeCategoryMapper
   * }.
   */
  public static final class ProvideHomeCategoryMapperProvidesAdapter extends ProvidesBinding<HomeCategoryMapper> implements Provider<HomeCategoryMapper> {
    private final HomeCategoryModule module;

    /**
     * The seven fields line up, in order, with the parameters of provideHomeCategoryMapper.
     */
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideHomeCategoryMapperProvidesAdapter(HomeCategoryModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.HomeCategoryMapper", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.HomeCategoryModule", "provideHomeCategoryMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // A key of the form "@Qualifier()/type" asks only for a Context bound with the
      // ApplicationContext qualifier; an unqualified Context binding would not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", HomeCategoryModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", HomeCategoryModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", HomeCategoryModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", HomeCategoryModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", HomeCategoryModule.class, getClass().getClassLoader());
      // Both encryption keys carry qualifiers that must match the ones on the module's parameters,
      // so they resolve to the YellowEncryption and YellowEntityEncryption bindings, not to plain
      // AESEncryptionService or EntityEncryptionService.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", HomeCategoryModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", HomeCategoryModule.class, getClass().getClassLoader());
    }

    /**
     * All seven dependencies are declared so that a missing one is reported during graph
     * validation instead of failing later in get.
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
     * The argument order must follow the provide method's parameter order; each get call asks
     * every dependency binding for its value again.
     */
    @Override public HomeCategoryMapper get() {
      return module.provideHomeCategoryMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }
}
