/*
 * Registers two providers with a Dagger object graph: a Tracker built from the Application
 * qualified by YellowApplication, and a GoogleAnalyticsService built from the
 * ApplicationContext-qualified Context plus that Tracker. The linker first calls attach on each
 * binding to resolve its dependency keys, getDependencies reports them for the graph's checks, and
 * only then does get call the module's provider method. The tracker binding is a singleton and the
 * service binding is not, so each new service receives the same tracker.
 */
package com.caldador.eg.Core.DI.Logger.GoogleAnalytics;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link GoogleAnalyticsModule}.
 */
public final class GoogleAnalyticsModule$$ModuleAdapter extends ModuleAdapter<GoogleAnalyticsModule> {
  /**
   * The members/ key lets the graph perform member injection on GoogleAnalyticsService instances.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GoogleAnalyticsModule$$ModuleAdapter() {
    // Not overriding and not complete: the Application and Context that the providers need are not
    // bound here, so the graph must take them from another module.
    super(GoogleAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public GoogleAnalyticsModule newModule() {
    return new GoogleAnalyticsModule();
  }

  @Override public void getBindings(BindingsGroup map, GoogleAnalyticsModule module) {
    // Both keys are plain type names with no qualifier, so a request for an unqualified Tracker or
    // service gets these bindings.
    map.contributeProvidesBinding("com.google.android.gms.analytics.Tracker", new ProvideGoogleAnalyticsTrackerProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService", new ProvideGoogleAnalyticsServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding: the singleton tracker.
   */
  public static final class ProvideGoogleAnalyticsTrackerProvidesAdapter extends ProvidesBinding<Tracker>
      implements Provider<Tracker> {
    private final GoogleAnalyticsModule module;
    private Binding<Application> application;

    public ProvideGoogleAnalyticsTrackerProvidesAdapter(GoogleAnalyticsModule module) {
      // The true flag makes this a singleton binding, so the graph calls
      // provideGoogleAnalyticsTracker once and reuses that tracker; the last two strings name the
      // provider method.
      super("com.google.android.gms.analytics.Tracker", true, "com.caldador.eg.Core.DI.Logger.GoogleAnalytics.GoogleAnalyticsModule", "provideGoogleAnalyticsTracker");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Must run before get, which dereferences this field; the qualified key matches only an
     * Application bound under YellowApplication.
     */
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("@com.caldador.eg.Core.DI.YellowApplication()/android.app.Application", GoogleAnalyticsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public Tracker get() {
      return module.provideGoogleAnalyticsTracker(application.get());
    }
  }

  /**
   * A {@code @Provides} method's binding: unscoped, each one shares the singleton tracker.
   */
  public static final class ProvideGoogleAnalyticsServiceProvidesAdapter extends ProvidesBinding<GoogleAnalyticsService>
      implements Provider<GoogleAnalyticsService> {
    private final GoogleAnalyticsModule module;
    private Binding<Context> applicationContext;
    private Binding<Tracker> googleAnalyticsTracker;

    public ProvideGoogleAnalyticsServiceProvidesAdapter(GoogleAnalyticsModule module) {
      // NOT_SINGLETON means each get builds a new service, while the tracker binding it reads
      // stays shared.
      super("com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService", NOT_SINGLETON, "com.caldador.eg.Core.DI.Logger.GoogleAnalytics.GoogleAnalyticsModule", "provideGoogleAnalyticsService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      applicationContext = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", GoogleAnalyticsModule.class, getClass().getClassLoader());
      // The unqualified Tracker key matches the singleton tracker binding contributed above.
      googleAnalyticsTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", GoogleAnalyticsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both bindings are reported so the graph can check them before get runs; the
      // members-injection set is never added to.
      getBindings.add(applicationContext);
      getBindings.add(googleAnalyticsTracker);
    }

    @Override public GoogleAnalyticsService get() {
      return module.provideGoogleAnalyticsService(applicationContext.get(), googleAnalyticsTracker.get());
    }
  }
}
