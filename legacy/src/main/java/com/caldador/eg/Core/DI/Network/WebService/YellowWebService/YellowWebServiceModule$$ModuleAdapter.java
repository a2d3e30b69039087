/*
 * Registers the two qualified encryption bindings of YellowWebServiceModule and lists seven
 * modules to include alongside it. The AES adapter is marked singleton, so the graph builds one
 * AESEncryptionService and reuses it. The entity encryption adapter is unscoped, so each request
 * wraps that shared AES instance in a new EntityEncryptionService. Both adapters look up the
 * LoggerService named NonYellowLogger, and as with any provides binding, attach must run before
 * get.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService;

import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.CategoryModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Category.HomeCategoryModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyReviewModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.IncorrectDataReportModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log.YellowLoggerModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.WebAutoCompleteModule;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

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
public final class YellowWebServiceModule$$ModuleAdapter extends ModuleAdapter<YellowWebServiceModule> {
  /**
   * No entry points of its own; CategoryModule's adapter declares CategoryService as one.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Matches the includes list on YellowWebServiceModule. Loading this module therefore also brings
   * in the category, company, review, logging, report and autocomplete bindings.
   */
  private static final Class<?>[] INCLUDES = {
      CategoryModule.class,
      HomeCategoryModule.class,
      CompanyModule.class,
      CompanyReviewModule.class,
      YellowLoggerModule.class,
      IncorrectDataReportModule.class,
      WebAutoCompleteModule.class,
  };

  public YellowWebServiceModule$$ModuleAdapter() {
    super(YellowWebServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*multibinding*/,
        false /*dependency*/);
  }

  @Override public YellowWebServiceModule newModule() {
    return new YellowWebServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, YellowWebServiceModule module) {
    map.contributeProvidesBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", new ProvideYellowEncryptionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", new ProvideYellowEntityEncryptionServiceProvidesAdapter(module));
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService>
   */
  public static final class ProvideYellowEncryptionServiceProvidesAdapter extends ProvidesBinding<AESEncryptionService>
      implements Provider<AESEncryptionService> {
    private final YellowWebServiceModule module;
    /**
     * Holds the named logger binding and stays null until attach.
     */
    private Binding<LoggerService> loggerService;

    public ProvideYellowEncryptionServiceProvidesAdapter(YellowWebServiceModule module) {
      // The true flag comes from @Singleton. Even though every CategoryMapper is rebuilt per
      // request, all of them receive this one AES service.
      super("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", true, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowWebServiceModule", "provideYellowEncryptionService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The key includes value=NonYellowLogger, so only a LoggerService bound under exactly that
      // name satisfies it.
      loggerService = (Binding<LoggerService>) linker.requestBinding("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", YellowWebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loggerService);
    }

    @Override public AESEncryptionService get() {
      // With the singleton flag set, this method's result is reused after the first call.
      return module.provideYellowEncryptionService(loggerService.get());
    }
  }

  /**
   * Provides dagger.internal.Binding<com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService>
   */
  public static final class ProvideYellowEntityEncryptionServiceProvidesAdapter extends ProvidesBinding<EntityEncryptionService>
      implements Provider<EntityEncryptionService> {
    private final YellowWebServiceModule module;
    /**
     * Resolved through the qualified AES key, so it points to the singleton binding above.
     */
    private Binding<AESEncryptionService> aesEncryptionService;
    private Binding<LoggerService> loggerService;

    public ProvideYellowEntityEncryptionServiceProvidesAdapter(YellowWebServiceModule module) {
      // Not singleton, so each request creates a new EntityEncryptionService, while all of them
      // wrap the same AES instance.
      super("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowWebServiceModule", "provideYellowEntityEncryptionService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Uses the same qualified key that getBindings registers for the AES service, so this
      // dependency is satisfied within this module.
      aesEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", YellowWebServiceModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", YellowWebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both dependencies so graph validation can check that the AES binding and the named
      // logger exist.
      getBindings.add(aesEncryptionService);
      getBindings.add(loggerService);
    }

    @Override public EntityEncryptionService get() {
      // Arguments follow provideYellowEntityEncryptionService's parameter order: the AES service
      // first, then the logger.
      return module.provideYellowEntityEncryptionService(aesEncryptionService.get(), loggerService.get());
    }
  }
}
