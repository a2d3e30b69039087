/*
 * Registers the AndroidModule provider methods with a Dagger object graph by wrapping each one in
 * a binding that is keyed by a type string. getBindings hands one adapter per provider method to
 * the BindingsGroup. The linker then calls attach on each adapter, which turns the keys of that
 * method's parameters into other bindings. Later, get calls the module method with the values
 * those bindings supply. The chain runs from the Application binding to the application Context,
 * and from there to the device, language, API and location services. For that reason every key
 * string here must match, character for character, the key its supplier registers.
 */
package com.caldador.eg.Core.DI.Android;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationRequestPermissionService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger module adapter for AndroidModule
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * Keys with the members/ prefix name the classes listed in injects on AndroidModule, so those
   * five services can have their fields injected through this module.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Android.AndroidAPIService", "members/com.caldador.eg.Core.Service.Android.LanguageService", "members/com.caldador.eg.Core.Service.Android.LocationService", "members/com.caldador.eg.Core.Service.Android.AndroidDeviceService", "members/com.caldador.eg.Core.Service.Android.LocationRequestPermissionService",  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    // The second-to-last flag is false, matching complete = false on AndroidModule. That lets the
    // module ask for keys that none of its own bindings supply, such as LoggerService and the
    // Application qualified by YellowApplication.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*seal*/,
        false /*library*/);
  }

  /**
   * Used when the graph needs a module object that was not passed in. AndroidModule holds no
   * fields, so a new instance behaves like any other.
   */
  @Override public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    // The application Context carries the ApplicationContext qualifier, so only parameters
    // annotated the same way receive it. A request for an unqualified Context would not match this
    // key.
    map.contributeProvidesBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Android.AndroidAPIService", new ProvideAndroidAPIServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Android.LocationRequestPermissionService", new ProvidePermissionRequestServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Android.AndroidDeviceService", new ProvideAndroidDeviceServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Android.LanguageService", new ProvideLanguageServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Android.LocationService", new ProvideLocationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.common.api.GoogleApiClient$Builder", new ProvideGoogleApiClientBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.location.LocationRequest", new ProvideLocationRequestProvidesAdapter(module));
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideApplicationContext(Application)}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AndroidModule module;
    private Binding<Application> yellowApplication;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // true marks the binding as a singleton, mirroring @Singleton on provideApplicationContext,
      // so the Context is taken from the Application once and then reused.
      super("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", true, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideApplicationContext");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The Application under the YellowApplication qualifier is registered by ApplicationModule,
      // not by AndroidModule, so this key resolves only when that module is in the same graph.
      yellowApplication = (Binding<Application>) linker.requestBinding("@com.caldador.eg.Core.DI.YellowApplication()/android.app.Application", AndroidModule.class, getClass().getClassLoader());
    }

    /**
     * Lists the binding that attach requested so the linker can resolve it before get is called.
     * attach must run first, or the field added here is still null.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(yellowApplication);
    }

    /**
     * Trace: yellowApplication.get() returns the application held by ApplicationModule, and
     * provideApplicationContext returns that application's getApplicationContext().
     */
    @Override public Context get() {
      return module.provideApplicationContext(yellowApplication.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideAndroidAPIService(Context)}.
   */
  public static final class ProvideAndroidAPIServiceProvidesAdapter extends ProvidesBinding<AndroidAPIService> implements Provider<AndroidAPIService> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideAndroidAPIServiceProvidesAdapter(AndroidModule module) {
      // false because provideAndroidAPIService is not @Singleton, so each request for
      // AndroidAPIService builds a new instance around the shared Context.
      super("com.caldador.eg.Core.Service.Android.AndroidAPIService", false, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideAndroidAPIService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public AndroidAPIService get() {
      return module.provideAndroidAPIService(context.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#providePermissionRequestService()}.
   */
  public static final class ProvidePermissionRequestServiceProvidesAdapter extends ProvidesBinding<LocationRequestPermissionService> implements Provider<LocationRequestPermissionService> {
    private final AndroidModule module;

    /**
     * There is no attach or getDependencies override because providePermissionRequestService takes
     * no parameters, so there is nothing to request from the linker. The false flag gives a new
     * service on each request.
     */
    public ProvidePermissionRequestServiceProvidesAdapter(AndroidModule module) {
      super("com.caldador.eg.Core.Service.Android.LocationRequestPermissionService", false, "com.caldador.eg.Core.DI.Android.AndroidModule", "providePermissionRequestService");
      this.module = module;
      setLibrary(false);
    }

    @Override public LocationRequestPermissionService get() {
      return module.providePermissionRequestService();
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideAndroidDeviceService(Context, com.caldador.eg.Core.Service.Logger.LoggerService)}.
   */
  public static final class ProvideAndroidDeviceServiceProvidesAdapter extends ProvidesBinding<AndroidDeviceService> implements Provider<AndroidDeviceService> {
    private final AndroidModule module;
    private Binding<Context> context;
    private Binding<LoggerService> loggerService;

    public ProvideAndroidDeviceServiceProvidesAdapter(AndroidModule module) {
      super("com.caldador.eg.Core.Service.Android.AndroidDeviceService", true, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideAndroidDeviceService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * LoggerService is not provided by AndroidModule, so the graph this module joins must supply
     * it. Both fields are set here before get can use them.
     */
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AndroidModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(loggerService);
    }

    @Override public AndroidDeviceService get() {
      return module.provideAndroidDeviceService(context.get(), loggerService.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideLanguageService(Context, com.caldador.eg.Core.Service.Android.AndroidDeviceService, com.caldador.eg.Core.Service.Logger.LoggerService)}.
   */
  public static final class ProvideLanguageServiceProvidesAdapter extends ProvidesBinding<LanguageService> implements Provider<LanguageService> {
    private final AndroidModule module;
    private Binding<Context> context;
    private Binding<AndroidDeviceService> androidDeviceService;
    private Binding<LoggerService> loggerService;

    public ProvideLanguageServiceProvidesAdapter(AndroidModule module) {
      // The AndroidDeviceService this depends on is itself a singleton binding from this module,
      // so the language service and every other consumer receive the same device service within a
      // graph.
      super("com.caldador.eg.Core.Service.Android.LanguageService", true, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideLanguageService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AndroidModule.class, getClass().getClassLoader());
      androidDeviceService = (Binding<AndroidDeviceService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.AndroidDeviceService", AndroidModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(androidDeviceService);
      getBindings.add(loggerService);
    }

    @Override public LanguageService get() {
      // The arguments follow the module signature: context, then device service, then logger. The
      // supported languages and the default language come from Configuration.Languages inside
      // provideLanguageService, not from the graph.
      return module.provideLanguageService(context.get(), androidDeviceService.get(), loggerService.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideLocationService(GoogleApiClient.Builder, LocationRequest)}.
   */
  public static final class ProvideLocationServiceProvidesAdapter extends ProvidesBinding<LocationService> implements Provider<LocationService> {
    private final AndroidModule module;
    private Binding<GoogleApiClient.Builder> builder;
    private Binding<LocationRequest> request;

    public ProvideLocationServiceProvidesAdapter(AndroidModule module) {
      super("com.caldador.eg.Core.Service.Android.LocationService", true, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideLocationService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Both dependencies are non-singleton bindings, so each call to get receives a new builder
     * with the LocationServices API added and a new request with 200 ms intervals. Because
     * LocationService is a singleton binding, that happens once per graph.
     */
    @Override public void attach(Linker linker) {
      builder = (Binding<GoogleApiClient.Builder>) linker.requestBinding("com.google.android.gms.common.api.GoogleApiClient$Builder", AndroidModule.class, getClass().getClassLoader());
      request = (Binding<LocationRequest>) linker.requestBinding("com.google.android.gms.location.LocationRequest", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
      getBindings.add(request);
    }

    @Override public LocationService get() {
      return module.provideLocationService(builder.get(), request.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideGoogleApiClientBuilder(Context)}.
   */
  public static final class ProvideGoogleApiClientBuilderProvidesAdapter extends ProvidesBinding<GoogleApiClient.Builder> implements Provider<GoogleApiClient.Builder> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideGoogleApiClientBuilderProvidesAdapter(AndroidModule module) {
      // false, so each request yields a new GoogleApiClient.Builder built from the application
      // Context.
      super("com.google.android.gms.common.api.GoogleApiClient$Builder", false, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideGoogleApiClientBuilder");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public GoogleApiClient.Builder get() {
      return module.provideGoogleApiClientBuilder(context.get());
    }
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.Android.AndroidModule#provideLocationRequest()}.
   */
  public static final class ProvideLocationRequestProvidesAdapter extends ProvidesBinding<LocationRequest> implements Provider<LocationRequest> {
    private final AndroidModule module;

    public ProvideLocationRequestProvidesAdapter(AndroidModule module) {
      // false, so each request yields a new LocationRequest with 200 ms fastest and normal
      // intervals and balanced power priority, as set in provideLocationRequest.
      super("com.google.android.gms.location.LocationRequest", false, "com.caldador.eg.Core.DI.Android.AndroidModule", "provideLocationRequest");
      this.module = module;
      setLibrary(false);
    }

    @Override public LocationRequest get() {
      return module.provideLocationRequest();
    }
  }
}
