/*
 * Registers ThirdPartyModule's single provider method with a Dagger 1 object graph, keyed by the
 * ThirdPartyService type name. The constructor passes the module's metadata, and getBindings
 * contributes one ProvideThirdPartyServiceProvidesAdapter. That adapter's attach asks the Linker
 * for the FacebookService binding. getDependencies reports it, and get() passes the resolved
 * FacebookService into the module's provideThirdPartyService. attach must run before get(),
 * because the facebookService field stays null until then.
 */
package com.caldador.eg.Core.DI.ThirdParty;

import com.caldador.eg.Core.DI.ThirdParty.Facebook.FacebookModule;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ThirdPartyModule}.
 */
public final class ThirdPartyModule$$ModuleAdapter extends ModuleAdapter<ThirdPartyModule> {
  /**
   * The "members/" prefix marks a members-injection key for ThirdPartyService, as opposed to the
   * plain provision key used in getBindings.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      FacebookModule.class, };

  public ThirdPartyModule$$ModuleAdapter() {
    // The flags mean the module does not override other bindings, is not complete (some
    // dependencies may be bound elsewhere), and is not a library.
    super(ThirdPartyModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public ThirdPartyModule newModule() {
    return new ThirdPartyModule();
  }

  @Override public void getBindings(BindingsGroup map, ThirdPartyModule module) {
    // The string key must match, character for character, the key other bindings use to request
    // ThirdPartyService.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService", new ProvideThirdPartyServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideThirdPartyServiceProvidesAdapter extends ProvidesBinding<ThirdPartyService>
      implements Provider<ThirdPartyService> {
    private final ThirdPartyModule module;
    private Binding<FacebookService> facebookService;

    public ProvideThirdPartyServiceProvidesAdapter(ThirdPartyModule module) {
      // The arguments are the provided key, a singleton flag set to true to match the @Singleton
      // provider method, and the module class and method names.
      super("com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService", true, "com.caldador.eg.Core.DI.ThirdParty.ThirdPartyModule", "provideThirdPartyService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // This stores the dependency binding that get() reads later.
      facebookService = (Binding<FacebookService>) linker.requestBinding("com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService", ThirdPartyModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing FacebookService here lets the graph link and check this binding's dependency.
      getBindings.add(facebookService);
    }

    @Override public ThirdPartyService get() {
      return module.provideThirdPartyService(facebookService.get());
    }
  }
}
