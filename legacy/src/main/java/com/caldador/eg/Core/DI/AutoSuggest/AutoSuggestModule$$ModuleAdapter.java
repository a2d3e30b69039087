/*
 * Adapts AutoSuggestModule for the Dagger 1 object graph at runtime. It names the
 * members-injection key the module declares, lists the two modules it pulls in, and contributes
 * one binding for AutoSuggestService. That binding asks the linker for the cache and network
 * service bindings in attach and reports them as dependencies. On each get it calls the module's
 * provider method with both resolved instances.
 */
package com.caldador.eg.Core.DI.AutoSuggest;

import com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Search.AutoSuggestNetworkModule;
import com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AutoSuggestModule$$ModuleAdapter extends ModuleAdapter<AutoSuggestModule> {
  /**
   * The "members/" prefix lets the graph inject fields of AutoSuggestService; this key must match
   * the injects entry on the module annotation.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Search.AutoSuggestService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { AutoSuggestCacheModule.class,AutoSuggestNetworkModule.class, };

  public AutoSuggestModule$$ModuleAdapter() {
    // The arguments are, in order: module class, injects, static injections, overrides false,
    // includes, complete false and library false. Complete false lets the cache and network
    // bindings stay unresolved within this module.
    super(AutoSuggestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public AutoSuggestModule newModule() {
    return new AutoSuggestModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AutoSuggestModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Search.AutoSuggestService", new ProvideAutoSuggestServiceProvidesAdapter(module));
  }

  public static final class ProvideAutoSuggestServiceProvidesAdapter extends ProvidesBinding<AutoSuggestService> implements Provider<AutoSuggestService> {
    private final AutoSuggestModule module;
    private Binding<AutoSuggestCacheService> cacheService;
    private Binding<AutoSuggestNetworkService> networkService;

    public ProvideAutoSuggestServiceProvidesAdapter(AutoSuggestModule module) {
      // The second argument false leaves the binding unscoped, so every get builds a new
      // AutoSuggestService.
      super("com.caldador.eg.Core.Service.Search.AutoSuggestService", false, "com.caldador.eg.Core.DI.AutoSuggest.AutoSuggestModule", "provideAutoSuggestService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Both fields stay null until the linker calls attach, so calling get before linking would
      // throw NullPointerException.
      cacheService = (Binding<AutoSuggestCacheService>) linker.requestBinding("com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService", AutoSuggestModule.class, getClass().getClassLoader());
      networkService = (Binding<AutoSuggestNetworkService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoSuggestNetworkService", AutoSuggestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cacheService);
      getBindings.add(networkService);
    }

    @Override
    public AutoSuggestService get() {
      return module.provideAutoSuggestService(cacheService.get(), networkService.get());
    }
  }
}
