/*
 * Adapts LoggerModule for the runtime graph and contributes two LoggerService bindings under
 * different keys: the plain type name, and the same type qualified by Named NonYellowLogger. The
 * unqualified binding resolves the analytics, FireBase and YellowLoggerService bindings; the
 * qualified one resolves only the first two. Each binding requests its dependencies from the
 * linker in attach and reports them in getDependencies. In get it passes their instances to the
 * matching module method, creating a new LoggerService each time.
 */
package com.caldador.eg.Core.DI.Logger;

import com.caldador.eg.Core.DI.Logger.GoogleAnalytics.GoogleAnalyticsModule;
import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class LoggerModule$$ModuleAdapter extends ModuleAdapter<LoggerModule> {
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Logger.LoggerService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { GoogleAnalyticsModule.class, };

  public LoggerModule$$ModuleAdapter() {
    // The last argument true marks the module as a library, so the graph does not flag these
    // bindings when nothing injects them; overrides and complete stay false.
    super(LoggerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LoggerModule newModule() {
    return new LoggerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, LoggerModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Logger.LoggerService", new ProvideLoggerServiceProvidesAdapter(module));
    // This key string must match exactly the key derived from a LoggerService injection point
    // annotated Named("NonYellowLogger"). The value text and the slash separator therefore cannot
    // change without changing the annotation.
    map.contributeProvidesBinding("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", new ProvideLightLoggerServiceProvidesAdapter(module));
  }

  public static final class ProvideLoggerServiceProvidesAdapter extends ProvidesBinding<LoggerService> implements Provider<LoggerService> {
    private final LoggerModule module;
    private Binding<GoogleAnalyticsService> googleAnalyticsService;
    private Binding<FireBaseLoggerService> fireBaseLoggerService;
    private Binding<YellowLoggerService> yellowLoggerService;

    public ProvideLoggerServiceProvidesAdapter(LoggerModule module) {
      super("com.caldador.eg.Core.Service.Logger.LoggerService", false, "com.caldador.eg.Core.DI.Logger.LoggerModule", "provideLoggerService");
      this.module = module;
      // setLibrary(true) matches the module flag, so this binding is exempt from unused-binding
      // checks.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      googleAnalyticsService = (Binding<GoogleAnalyticsService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService", LoggerModule.class, getClass().getClassLoader());
      fireBaseLoggerService = (Binding<FireBaseLoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService", LoggerModule.class, getClass().getClassLoader());
      yellowLoggerService = (Binding<YellowLoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Log.YellowLoggerService", LoggerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googleAnalyticsService);
      getBindings.add(fireBaseLoggerService);
      getBindings.add(yellowLoggerService);
    }

    @Override
    public LoggerService get() {
      // All three fields are set only in attach, so calling get before the linker has attached
      // this binding throws NullPointerException.
      return module.provideLoggerService(googleAnalyticsService.get(), fireBaseLoggerService.get(), yellowLoggerService.get());
    }
  }

  /**
   * Has the same shape as the binding above but without the Yellow logger dependency, so it links
   * without requesting a YellowLoggerService binding.
   */
  public static final class ProvideLightLoggerServiceProvidesAdapter extends ProvidesBinding<LoggerService> implements Provider<LoggerService> {
    private final LoggerModule module;
    private Binding<GoogleAnalyticsService> googleAnalyticsService;
    private Binding<FireBaseLoggerService> fireBaseLoggerService;

    public ProvideLightLoggerServiceProvidesAdapter(LoggerModule module) {
      super("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", false, "com.caldador.eg.Core.DI.Logger.LoggerModule", "provideLightLoggerService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      googleAnalyticsService = (Binding<GoogleAnalyticsService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService", LoggerModule.class, getClass().getClassLoader());
      fireBaseLoggerService = (Binding<FireBaseLoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService", LoggerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(googleAnalyticsService);
      getBindings.add(fireBaseLoggerService);
    }

    @Override
    public LoggerService get() {
      // Calls provideLightLoggerService, which uses the two-argument LoggerService constructor.
      // The binding is unscoped, so each request produces a new instance.
      return module.provideLightLoggerService(googleAnalyticsService.get(), fireBaseLoggerService.get());
    }
  }
}
