/*
 * Registers with the object graph the five bindings that WebServiceModule declares: a Gson
 * builder, Gson, the Gson wrapper service, the network request queue and the HTTP client. The
 * bindings form chains: GsonService needs Gson, which needs GsonBuilder, and HttpClient needs the
 * request queue, the application Context and a named logger. Each nested binding requests its
 * dependencies from the Linker in attach and reads them only in get, so linking must come first.
 * Two of the bindings, GsonService and the request queue, are flagged as singletons.
 */
package com.caldador.eg.Core.DI.Network.WebService;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.CareemWebServiceModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.UberWebServiceModule;
import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowWebServiceModule;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Utils.HttpClient;
import com.caldador.eg.Core.Utils.NetworkRequestQueue;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link WebServiceModule}.
 */
public final class WebServiceModule$$ModuleAdapter extends ModuleAdapter<WebServiceModule> {
  /**
   * Only GsonService is listed for members injection, which matches the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.GsonService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * The Yellow, Uber and Careem modules load whenever this module does, so their bindings join the
   * same graph.
   */
  private static final Class<?>[] INCLUDES = {  YellowWebServiceModule.class,  UberWebServiceModule.class,  CareemWebServiceModule.class,  };

  public WebServiceModule$$ModuleAdapter() {
    // The flags after INCLUDES are overrides, complete and library, and all are false. This lets
    // the module depend on Context and LoggerService bindings that it does not declare.
    super(WebServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, false);
  }

  @Override
  public WebServiceModule newModule() {
    return new WebServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, WebServiceModule module) {
    // Dependencies are looked up by these key strings, so a key contributed here must exactly
    // match the key another binding requests.
    map.contributeProvidesBinding("com.google.gson.GsonBuilder", new ProvideGsonBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonObjectProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", new ProvideGsonServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Utils.NetworkRequestQueue", new ProvideNetworkRequestQueueProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Utils.HttpClient", new ProvideHttpClientProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<GsonBuilder>} for {@link WebServiceModule#provideGsonBuilder()} and
   * an implementation of {@code javax.inject.Provider<GsonBuilder>}.For internal use only.
   */
  public static final class ProvideGsonBuilderProvidesAdapter extends ProvidesBinding<GsonBuilder> implements Provider<GsonBuilder> {
    private final WebServiceModule module;

    public ProvideGsonBuilderProvidesAdapter(WebServiceModule module) {
      // This binding has no dependencies, so it needs no attach or getDependencies override. It is
      // unscoped, so every get returns a new GsonBuilder.
      super("com.google.gson.GsonBuilder", false, "com.caldador.eg.Core.DI.Network.WebService.WebServiceModule", "provideGsonBuilder");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public GsonBuilder get() {
      return module.provideGsonBuilder();
    }
  }

  /**
   * A {@code dagger.internal.Binding<Gson>} for {@link WebServiceModule#provideGsonObject(GsonBuilder)} and
   * an implementation of {@code javax.inject.Provider<Gson>}.For internal use only.
   */
  public static final class ProvideGsonObjectProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final WebServiceModule module;
    /**
     * Assigned in attach; null until linking.
     */
    private Binding<GsonBuilder> builder;

    public ProvideGsonObjectProvidesAdapter(WebServiceModule module) {
      // Unscoped like the builder, so each request for Gson makes a fresh GsonBuilder and builds a
      // new Gson from it.
      super("com.google.gson.Gson", false, "com.caldador.eg.Core.DI.Network.WebService.WebServiceModule", "provideGsonObject");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      builder = (Binding<GsonBuilder>) linker.requestBinding("com.google.gson.GsonBuilder", WebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override
    public Gson get() {
      // builder.get() is called on every request and not cached, so no two Gson instances share a
      // builder.
      return module.provideGsonObject(builder.get());
    }
  }

  /**
   * A {@code dagger.internal.Binding<GsonService>} for {@link WebServiceModule#provideGsonService(Gson)} and
   * an implementation of {@code javax.inject.Provider<GsonService>}.For internal use only.
   */
  public static final class ProvideGsonServiceProvidesAdapter extends ProvidesBinding<GsonService> implements Provider<GsonService> {
    private final WebServiceModule module;
    private Binding<Gson> gson;

    public ProvideGsonServiceProvidesAdapter(WebServiceModule module) {
      // The true flag marks this binding as a singleton, so provideGsonService runs once per graph
      // and keeps the Gson it first receives.
      super("com.caldador.eg.Core.Service.Network.WebService.GsonService", true, "com.caldador.eg.Core.DI.Network.WebService.WebServiceModule", "provideGsonService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", WebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public GsonService get() {
      return module.provideGsonService(gson.get());
    }
  }

  /**
   * A {@code dagger.internal.Binding<NetworkRequestQueue>} for {@link WebServiceModule#provideNetworkRequestQueue(Context)} and
   * an implementation of {@code javax.inject.Provider<NetworkRequestQueue>}.For internal use only.
   */
  public static final class ProvideNetworkRequestQueueProvidesAdapter extends ProvidesBinding<NetworkRequestQueue> implements Provider<NetworkRequestQueue> {
    private final WebServiceModule module;
    private Binding<Context> context;

    public ProvideNetworkRequestQueueProvidesAdapter(WebServiceModule module) {
      // The singleton flag is set, so the graph holds on to the queue from the first request and
      // hands that same queue to every HttpClient.
      super("com.caldador.eg.Core.Utils.NetworkRequestQueue", true, "com.caldador.eg.Core.DI.Network.WebService.WebServiceModule", "provideNetworkRequestQueue");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requested under the ApplicationContext qualifier, which is the same key the HttpClient and
      // CareemRideService bindings use.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", WebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NetworkRequestQueue get() {
      return module.provideNetworkRequestQueue(context.get());
    }
  }

  /**
   * A {@code dagger.internal.Binding<HttpClient>} for {@link WebServiceModule#provideHttpClient(Context, NetworkRequestQueue, LoggerService)} and
   * an implementation of {@code javax.inject.Provider<HttpClient>}.For internal use only.
   */
  public static final class ProvideHttpClientProvidesAdapter extends ProvidesBinding<HttpClient> implements Provider<HttpClient> {
    private final WebServiceModule module;
    private Binding<Context> context;
    private Binding<NetworkRequestQueue> networkRequestQueue;
    private Binding<LoggerService> loggerService;

    public ProvideHttpClientProvidesAdapter(WebServiceModule module) {
      // Unscoped, so each injection gets a new HttpClient, but every one of them shares the
      // singleton queue.
      super("com.caldador.eg.Core.Utils.HttpClient", false, "com.caldador.eg.Core.DI.Network.WebService.WebServiceModule", "provideHttpClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", WebServiceModule.class, getClass().getClassLoader());
      networkRequestQueue = (Binding<NetworkRequestQueue>) linker.requestBinding("com.caldador.eg.Core.Utils.NetworkRequestQueue", WebServiceModule.class, getClass().getClassLoader());
      // The logger key carries the Named qualifier with the value NonYellowLogger, so only a
      // LoggerService bound under exactly that name satisfies it.
      loggerService = (Binding<LoggerService>) linker.requestBinding("@javax.inject.Named(value=NonYellowLogger)/com.caldador.eg.Core.Service.Logger.LoggerService", WebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the same three keys that attach requested, so the graph can check them.
      getBindings.add(context);
      getBindings.add(networkRequestQueue);
      getBindings.add(loggerService);
    }

    @Override
    public HttpClient get() {
      // Dependencies are read in parameter order. After the first call, networkRequestQueue.get()
      // returns the cached singleton queue.
      return module.provideHttpClient(context.get(), networkRequestQueue.get(), loggerService.get());
    }
  }
}
