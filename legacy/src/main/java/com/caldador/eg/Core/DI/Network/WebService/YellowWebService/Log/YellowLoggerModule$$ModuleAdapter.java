/*
 * Exposes the three provider methods of YellowLoggerModule to the dependency graph by string keys.
 * getBindings registers one adapter per method. The linker then calls each adapter's attach to
 * resolve the keys it needs, getDependencies reports those keys for graph checks, and get calls
 * the module method with the resolved values. The adapters form a chain: the service needs the
 * repository, the repository needs the mapper, and the mapper needs six bindings that this module
 * does not provide. None is registered as a singleton, so every get call builds a fresh object and
 * everything beneath it.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers the bindings provided by {@link YellowLoggerModule}.
 */
public final class YellowLoggerModule$$ModuleAdapter extends ModuleAdapter<YellowLoggerModule> {
  /**
   * Members-injection key of YellowLoggerService: the "members/" prefix names injection into an
   * instance's fields rather than a provided value, matching the injects list on the module.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService", };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public YellowLoggerModule$$ModuleAdapter() {
    // complete is false because the mapper's six dependencies must come from other modules in the
    // same graph; overrides is false, so these bindings do not replace other modules' bindings for
    // the same keys.
    super(YellowLoggerModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, false /* library */);
  }

  @Override
  public YellowLoggerModule newModule() {
    return new YellowLoggerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, YellowLoggerModule module) {
    // Keys are plain type names with no qualifier, so requests for these three unqualified types
    // resolve to these adapters.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService", new ProvideYellowLogServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository", new ProvideYellowLogRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper", new ProvideYellowLogMapperProvidesAdapter(module));
  }

  /**
   * A {@code Binding<YellowLoggerService>} backed by
   * {@link YellowLoggerModule#provideYellowLogService}.
   */
  public static final class ProvideYellowLogServiceProvidesAdapter extends ProvidesBinding<YellowLoggerService> implements Provider<YellowLoggerService> {
    private final YellowLoggerModule module;

    /**
     * Set only by attach and read by get, so get cannot run before the linker has attached this
     * binding.
     */
    private Binding<YellowLoggerRepository> yellowLoggerRepository;

    public ProvideYellowLogServiceProvidesAdapter(YellowLoggerModule module) {
      // The false argument makes this a non-singleton binding; the last two strings name the
      // module and method that back it.
      super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log.YellowLoggerModule", "provideYellowLogService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves to the repository adapter registered in getBindings; the module class is passed
      // as the requester of this key.
      yellowLoggerRepository = (Binding<YellowLoggerRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository", YellowLoggerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only provision dependencies are reported; injectMembersBindings is left alone because the
      // module method takes all its inputs as arguments.
      getBindings.add(yellowLoggerRepository);
    }

    @Override
    public YellowLoggerService get() {
      // Each call pulls a new repository, which in turn builds a new mapper, since none of these
      // bindings is a singleton.
      return module.provideYellowLogService(yellowLoggerRepository.get());
    }
  }

  /**
   * A {@code Binding<YellowLoggerRepository>} backed by
   * {@link YellowLoggerModule#provideYellowLogRepository}.
   */
  public static final class ProvideYellowLogRepositoryProvidesAdapter extends ProvidesBinding<YellowLoggerRepository> implements Provider<YellowLoggerRepository> {
    private final YellowLoggerModule module;

    private Binding<YellowLoggerMapper> yellowLogMapper;

    public ProvideYellowLogRepositoryProvidesAdapter(YellowLoggerModule module) {
      super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Log.YellowLoggerRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log.YellowLoggerModule", "provideYellowLogRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      yellowLogMapper = (Binding<YellowLoggerMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper", YellowLoggerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(yellowLogMapper);
    }

    @Override
    public YellowLoggerRepository get() {
      return module.provideYellowLogRepository(yellowLogMapper.get());
    }
  }

  /**
   * A {@code Binding<YellowLoggerMapper>} backed by
   * {@link YellowLoggerModule#provideYellowLogMapper}.
   */
  public static final class ProvideYellowLogMapperProvidesAdapter extends ProvidesBinding<YellowLoggerMapper> implements Provider<YellowLoggerMapper> {
    private final YellowLoggerModule module;

    private Binding<Context> context;

    private Binding<HttpClient> httpClient;

    private Binding<LoggerService> loggerService;

    private Binding<GsonService> gsonService;

    private Binding<AESEncryptionService> yellowEncryptionService;

    private Binding<EntityEncryptionService> yellowEntityEncryptionService;

    public ProvideYellowLogMapperProvidesAdapter(YellowLoggerModule module) {
      super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Log.YellowLoggerMapper", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Log.YellowLoggerModule", "provideYellowLogMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // A qualified key puts the annotation before the slash, so this asks for the Context marked
      // @ApplicationContext and not an unqualified Context.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", YellowLoggerModule.class, getClass().getClassLoader());
      httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", YellowLoggerModule.class, getClass().getClassLoader());
      // The Named value NonYellowLogger selects that one LoggerService binding; an unqualified
      // LoggerService would be a different key.
      loggerService = (Binding<LoggerService>) linker.requestBinding("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", YellowLoggerModule.class, getClass().getClassLoader());
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", YellowLoggerModule.class, getClass().getClassLoader());
      // The two encryption services are likewise looked up under the YellowEncryption and
      // YellowEntityEncryption qualifiers, so each must be bound with that exact annotation in
      // another module.
      yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", YellowLoggerModule.class, getClass().getClassLoader());
      yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", YellowLoggerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All six are reported so graph validation can check that each key has a binding, even
      // though none of them is declared in this module.
      getBindings.add(context);
      getBindings.add(httpClient);
      getBindings.add(loggerService);
      getBindings.add(gsonService);
      getBindings.add(yellowEncryptionService);
      getBindings.add(yellowEntityEncryptionService);
    }

    @Override
    public YellowLoggerMapper get() {
      // Argument order must match provideYellowLogMapper's parameters: context, HTTP client,
      // logger, Gson service, AES service, then entity encryption service.
      return module.provideYellowLogMapper(context.get(), httpClient.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
    }
  }
}
