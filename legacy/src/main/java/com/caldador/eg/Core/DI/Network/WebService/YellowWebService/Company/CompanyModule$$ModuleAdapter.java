/*
 * Registers the three CompanyModule providers with a Dagger 1 object graph under string keys for
 * the types they supply. The service binding depends on the repository binding, which depends on
 * the mapper binding, and the mapper binding needs eight bindings from other modules, including
 * LocationService in addition to the seven the home category mapper uses. The graph first collects
 * adapters via getBindings, then calls attach to resolve each dependency key, and get works only
 * after that. No binding is a singleton, so each get constructs a fresh service, repository and
 * mapper.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link CompanyModule}.
 */
public final class CompanyModule$$ModuleAdapter extends ModuleAdapter<CompanyModule> {
  /**
   * The "members/" key lets CompanyService be member-injected through this module, mirroring the
   * injects entry on the module annotation.
   */
  private static final String[] INJECTS = {
      "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService",
  };

  /**
   * Empty since the module requests no static injection and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public CompanyModule$$ModuleAdapter() {
    // The arguments after INCLUDES set complete to false, as on the module annotation, allowing
    // dependencies such as LocationService to be bound elsewhere.
    super(CompanyModule.class, 
      INJECTS, 
      STATIC_INJECTIONS, 
      false, 
      INCLUDES, 
      false, 
      false
    );
  }

  /**
   * CompanyModule keeps no state, so a new instance can stand in whenever the graph is not given
   * one.
   */
  @Override public CompanyModule newModule() {
    return new CompanyModule();
  }

  /**
   * These keys must equal the strings other adapters pass to requestBinding; the repository key
   * registered here is the one the service adapter's attach requests.
   */
  @Override public void getBindings(BindingsGroup bindings, CompanyModule module) {
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService", new ProvideCompanyServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository", new ProvideCompanyRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper", new ProvideCompanyMapperProvidesAdapter(module));
  }

  /**
   * A {@code Binding<CompanyService>} which implements
   * {@link Provider#get()} by invoking {@link CompanyModule#provideCompanyService
   * }.
   */
  public static final class ProvideCompanyServiceProvidesAdapter extends ProvidesBinding<CompanyService> implements Provider<CompanyService> {
    private final CompanyModule module;

    /**
     * Stays null until attach runs.
     */
    private Binding<CompanyRepository> companyRepository;

    public ProvideCompanyServiceProvidesAdapter(CompanyModule module) {
      // NOT_SINGLETON means each get calls provideCompanyService again rather than reusing a
      // cached service.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyModule", "provideCompanyService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Names CompanyModule as the module that requests the repository binding.
      companyRepository = (Binding<CompanyRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository", CompanyModule.class, getClass().getClassLoader());
    }

    /**
     * Declaring the repository lets validation trace the chain down to the mapper's eight
     * dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(companyRepository);
    }

    @Override public CompanyService get() {
      // A single call builds a new mapper, a new repository around it and a new service around
      // that.
      return module.provideCompanyService(companyRepository.get());
    }
  }

  /**
   * A {@code Binding<CompanyRepository>} which implements
   * {@link Provider#get()} by invoking {@link CompanyModule#provideCompanyRepository
   * }.
   */
  public static final class ProvideCompanyRepositoryProvidesAdapter extends ProvidesBinding<CompanyRepository> implements Provider<CompanyRepository> {
    private final CompanyModule module;

    /**
     * Filled by attach; get before attach fails with a NullPointerException.
     */
    private Binding<CompanyMapper> companyMapper;

    public ProvideCompanyRepositoryProvidesAdapter(CompanyModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyRepository", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyModule", "provideCompanyRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Requests the mapper key that getBindings registers for this same module.
      companyMapper = (Binding<CompanyMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper", CompanyModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(companyMapper);
    }

    @Override public CompanyRepository get() {
      // Each repository receives its own new mapper because the mapper binding is not cached.
      return module.provideCompanyRepository(companyMapper.get());
    }
  }

  /**
   * A {@code Binding<CompanyMapper>} which implements
   * {@link Provider#get()} by invoking {@link CompanyModule#provideCompanyMapper
   * }.
   */
  public static final class ProvideCompanyMapperProvidesAdapter extends ProvidesBinding<CompanyMapper> implements Provider<CompanyMapper> {
    private final CompanyModule module;

    /**
     * The eight fields correspond, in order, to the parameters of provideCompanyMapper,
     * LocationService being last.
     */
    private Binding<Context> context;
    private Binding<HttpClient> httpClient;
    private Binding<LanguageService> languageService;
    private Binding<LoggerService> loggerService;
    private Binding<GsonService> gsonService;
    private Binding<AESEncryptionService> yellowEncryptionService;
    private Binding<EntityEncryptionService> yellowEntityEncryptionService;
    private Binding<LocationService> locationService;

    public ProvideCompanyMapperProvidesAdapter(CompanyModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyMapper", NOT_SINGLETON, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyModule", "provideCompanyMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The "@ApplicationContext()/" prefix restricts the request to the qualified Context
      // binding; an unqualified Context would not match.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CompanyModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CompanyModule.class, getClass().getClassLoader());
      languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CompanyModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CompanyModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CompanyModule.class, getClass().getClassLoader());
      // Qualifier prefixes here must match those on the provide method's parameters to resolve the
      // YellowEncryption and YellowEntityEncryption bindings.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", CompanyModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", CompanyModule.class, getClass().getClassLoader());
      // Unqualified key, so any module in the graph binding plain LocationService satisfies it.
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", CompanyModule.class, getClass().getClassLoader());
    }

    /**
     * Listing all eight lets a missing binding be reported during validation instead of inside
     * get.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(languageService);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
      getBindings.add(locationService);
    }

    @Override public CompanyMapper get() {
      // Arguments are passed in the provide method's parameter order, with each dependency binding
      // asked for its value on every call.
      return module.provideCompanyMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get(), locationService.get());
    }
  }
}
