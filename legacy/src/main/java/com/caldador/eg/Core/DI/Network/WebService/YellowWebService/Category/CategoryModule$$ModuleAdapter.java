/*
 * Registers three unscoped providers with the injection graph, forming a chain: CategoryService is
 * built from a CategoryRepository, which is built from a CategoryMapper, which is built from seven
 * bindings supplied by other modules. getBindings gives every adapter the same CategoryModule
 * instance. During linking, each adapter's attach looks up its dependency keys through the Linker,
 * and getDependencies reports them for graph validation. get() then pulls the current values and
 * calls the matching module method. attach must run before get, because the dependency fields stay
 * null until attach sets them.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService;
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
public final class CategoryModule$$ModuleAdapter extends ModuleAdapter<CategoryModule> {
  /**
   * The "members/" prefix makes this a members-injection key, so CategoryService is registered as
   * an entry point of the graph, mirroring the injects list on CategoryModule.
   */
  private static final String[] INJECTS = {
      "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService",
  };
  /**
   * Both arrays are empty, so this adapter requests no static field injection and pulls in no
   * further modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CategoryModule$$ModuleAdapter() {
    super(CategoryModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*multibinding*/,
        false /*dependency*/);
  }

  /**
   * CategoryModule holds no fields, so a fresh instance per call behaves the same as any other.
   */
  @Override public CategoryModule newModule() {
    return new CategoryModule();
  }

  /**
   * Each key is a bare class name with no qualifier prefix, so these bindings answer unqualified
   * requests for the three types.
   */
  @Override public void getBindings(BindingsGroup map, CategoryModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService", new ProvideCategoryServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository", new ProvideCategoryRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper", new ProvideCategoryMapperProvidesAdapter(module));
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService>
   */
  public static final class ProvideCategoryServiceProvidesAdapter extends ProvidesBinding<CategoryService>
      implements Provider<CategoryService> {
    /**
     * The module whose provideCategoryService is called on every get().
     */
    private final CategoryModule module;
    /**
     * Null until attach resolves it through the linker.
     */
    private Binding<CategoryRepository> categoryRepository;

    public ProvideCategoryServiceProvidesAdapter(CategoryModule module) {
      // The arguments are the binding key, a false singleton flag, and the module and method names
      // used to describe the binding. Because the flag is false, each get() builds a new
      // CategoryService, and with the two adapters below also unscoped, a new repository and
      // mapper as well.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.CategoryModule", "provideCategoryService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The linker returns an untyped binding, hence the cast. CategoryModule.class names who
      // requires the key, and the class loader is used if the type must be loaded to bind it.
      categoryRepository = (Binding<CategoryRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository", CategoryModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the provision set is filled; injectMembersBindings stays untouched because this
      // adapter injects no fields of its own.
      getBindings.add(categoryRepository);
    }

    @Override public CategoryService get() {
      // Resolving the repository through its binding, not a cached field, means two calls yield
      // two distinct repositories.
      return module.provideCategoryService(categoryRepository.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository>
   */
  public static final class ProvideCategoryRepositoryProvidesAdapter extends ProvidesBinding<CategoryRepository>
      implements Provider<CategoryRepository> {
    private final CategoryModule module;
    /**
     * Set by attach. get() dereferences it, so calling get() before linking throws a
     * NullPointerException.
     */
    private Binding<CategoryMapper> categoryMapper;

    public ProvideCategoryRepositoryProvidesAdapter(CategoryModule module) {
      // The singleton flag is false here too, so every CategoryService request gets a repository
      // of its own.
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Category.CategoryRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.CategoryModule", "provideCategoryRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Resolved by the same unqualified key that getBindings registers for the mapper, so within
      // this module the chain is self-contained.
      categoryMapper = (Binding<CategoryMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper", CategoryModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(categoryMapper);
    }

    @Override public CategoryRepository get() {
      // Delegates to the module, passing a newly provided mapper each time.
      return module.provideCategoryRepository(categoryMapper.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper>
   */
  public static final class ProvideCategoryMapperProvidesAdapter extends ProvidesBinding<CategoryMapper>
      implements Provider<CategoryMapper> {
    private final CategoryModule module;
    /**
     * One binding per parameter of provideCategoryMapper. The two encryption fields and context
     * use qualified keys, and the others use plain type names.
     */
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideCategoryMapperProvidesAdapter(CategoryModule module) {
      // Not singleton, so each repository gets a separately built mapper, though the mapper's own
      // dependencies may still be shared if their bindings are scoped.
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Category.CategoryMapper", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.CategoryModule", "provideCategoryMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The "@…ApplicationContext()/" prefix means only a Context bound with that qualifier
      // matches, not any Context in the graph.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CategoryModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CategoryModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CategoryModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CategoryModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CategoryModule.class, getClass().getClassLoader());
      // These two keys must match the strings YellowWebServiceModule's adapter registers for its
      // qualified encryption bindings character for character, or linking fails to find them.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", CategoryModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", CategoryModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Mirrors attach, so graph validation sees all seven dependencies.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
    }

    @Override public CategoryMapper get() {
      // Arguments follow provideCategoryMapper's parameter order. Since the AES service comes from
      // a singleton binding, every mapper built here receives the same AESEncryptionService
      // instance.
      return module.provideCategoryMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }
}
