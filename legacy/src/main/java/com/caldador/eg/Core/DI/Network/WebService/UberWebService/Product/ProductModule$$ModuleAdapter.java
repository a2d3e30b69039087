/*
 * Registers ProductModule's three provider methods with a Dagger 1 object graph so a product
 * service can be produced on request. The service binding depends on the repository binding, which
 * depends on the mapper binding, which draws six collaborators from other modules; all three links
 * are resolved in attach before any get call. getDependencies exposes each binding's keys so the
 * graph can validate that every link is satisfied. Because no binding is a singleton, each service
 * request constructs a new repository and mapper.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ProductModule.
 */
public final class ProductModule$$ModuleAdapter extends ModuleAdapter<ProductModule> {
  /**
   * A members-injection key for UberProductService, mirroring the module's injects entry so field
   * injection into an existing instance is allowed.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ProductModule$$ModuleAdapter() {
    // complete is false because HttpClient, Context and the other mapper inputs are bound outside
    // this module; overrides and library are both false and no modules are included.
    super(ProductModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public ProductModule newModule() {
    // Relies on ProductModule's implicit no-argument constructor, since none is declared.
    return new ProductModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ProductModule module) {
    // Keys are looked up as plain strings, so a renamed or moved return type in ProductModule must
    // be reflected here or the linker will not find the binding.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService", new ProvideProductServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository", new ProvideProductRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper", new ProvideProductMapperProvidesAdapter(module));
  }

  /**
   * Binding that provides the product service.
   */
  public static final class ProvideProductServiceProvidesAdapter extends ProvidesBinding<UberProductService>
      implements Provider<UberProductService> {
    private final ProductModule module;
    /**
     * Set only by attach; get would throw a NullPointerException if it ran before linking.
     */
    private Binding<UberProductRepository> productRepository;

    public ProvideProductServiceProvidesAdapter(ProductModule module) {
      // The false argument means no singleton wrapping, so every get produces a fresh service.
      super("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product.ProductModule", "provideProductService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Passing ProductModule.class names this module as the requirer of the repository binding;
      // the class loader lets the linker load the requested type.
      productRepository = (Binding<UberProductRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository", ProductModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The repository is the only dependency; the service is built by a constructor, so no
      // members-injection bindings are added.
      getBindings.add(productRepository);
    }

    @Override
    public UberProductService get() {
      // Fetching the repository here cascades into the repository and mapper bindings, building
      // the full chain on every call.
      return module.provideProductService(productRepository.get());
    }
  }

  /**
   * Binding that provides the product repository.
   */
  public static final class ProvideProductRepositoryProvidesAdapter extends ProvidesBinding<UberProductRepository>
      implements Provider<UberProductRepository> {
    private final ProductModule module;
    private Binding<UberProductMapper> productMapper;

    public ProvideProductRepositoryProvidesAdapter(ProductModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product.ProductModule", "provideProductRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Links to the mapper binding contributed by this same adapter in getBindings.
      productMapper = (Binding<UberProductMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper", ProductModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(productMapper);
    }

    @Override
    public UberProductRepository get() {
      // A new repository is created each time, around a mapper that is also newly built.
      return module.provideProductRepository(productMapper.get());
    }
  }

  /**
   * Binding that provides the product mapper.
   */
  public static final class ProvideProductMapperProvidesAdapter extends ProvidesBinding<UberProductMapper>
      implements Provider<UberProductMapper> {
    private final ProductModule module;
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<LocationService> locationService;

    public ProvideProductMapperProvidesAdapter(ProductModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product.ProductModule", "provideProductMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The key carries the ApplicationContext qualifier, so only a Context bound with that
      // annotation will satisfy it.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", ProductModule.class, getClass().getClassLoader());
      // None of these five keys is contributed here, so the graph must include modules that bind
      // them or linking fails.
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", ProductModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", ProductModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", ProductModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", ProductModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", ProductModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All six bindings are reported so validation covers each mapper input; they are non-null
      // only once attach has run.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(locationService);
    }

    @Override
    public UberProductMapper get() {
      // Arguments follow provideProductMapper's parameter order exactly; reordering them would
      // either fail to compile or pass the wrong service where types coincide.
      return module.provideProductMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), locationService.get());
    }
  }
}
