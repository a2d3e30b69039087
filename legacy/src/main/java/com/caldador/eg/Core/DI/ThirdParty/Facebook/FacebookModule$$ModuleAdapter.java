/*
 * Registers one singleton FacebookService provider with a Dagger object graph. In attach, the
 * binding asks the linker for the Application qualified by YellowApplication and the Context
 * qualified by ApplicationContext. It reports both in getDependencies and passes them to
 * FacebookModule.provideFacebookService in get, so attach must run first.
 */
package com.caldador.eg.Core.DI.ThirdParty.Facebook;

import android.app.Application;
import android.content.Context;

import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link FacebookModule}.
 */
public final class FacebookModule$$ModuleAdapter extends ModuleAdapter<FacebookModule> {
  /**
   * The members/ key allows member injection into FacebookService instances.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FacebookModule$$ModuleAdapter() {
    // Not complete, because neither the qualified Application nor the qualified Context is bound
    // by this module.
    super(FacebookModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public FacebookModule newModule() {
    return new FacebookModule();
  }

  @Override public void getBindings(BindingsGroup map, FacebookModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService", new ProvideFacebookServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideFacebookServiceProvidesAdapter extends ProvidesBinding<FacebookService>
      implements Provider<FacebookService> {
    private final FacebookModule module;
    private Binding<Application> application;
    private Binding<Context> context;

    public ProvideFacebookServiceProvidesAdapter(FacebookModule module) {
      // true makes this a singleton binding, so every consumer shares the first FacebookService
      // built.
      super("com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService", true, "com.caldador.eg.Core.DI.ThirdParty.Facebook.FacebookModule", "provideFacebookService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // These are two separate keys even though an Application is a Context, because each
      // qualifier picks its own binding.
      application = (Binding<Application>) linker.requestBinding("@com.caldador.eg.Core.DI.YellowApplication()/android.app.Application", FacebookModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", FacebookModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(context);
    }

    /**
     * Application first, then Context, matching the provider's parameter order.
     */
    @Override public FacebookService get() {
      return module.provideFacebookService(application.get(), context.get());
    }
  }
}
