/*
 * Adapts FireBaseModule for the runtime graph. It registers one binding for FireBaseLoggerService
 * that depends on no other bindings and calls the module's provider on get.
 */
package com.caldador.eg.Core.DI.Google.FireBase;

import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FireBaseModule$$ModuleAdapter extends ModuleAdapter<FireBaseModule> {
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public FireBaseModule$$ModuleAdapter() {
    super(FireBaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public FireBaseModule newModule() {
    return new FireBaseModule();
  }

  @Override
  public void getBindings(BindingsGroup map, FireBaseModule module) {
    // The key is the plain class name with no qualifier, so an injection point asking for an
    // unqualified FireBaseLoggerService resolves to this binding.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService", new ProvideFireBaseLoggerServiceProvidesAdapter(module));
  }

  public static final class ProvideFireBaseLoggerServiceProvidesAdapter extends ProvidesBinding<FireBaseLoggerService> implements Provider<FireBaseLoggerService> {
    private final FireBaseModule module;

    public ProvideFireBaseLoggerServiceProvidesAdapter(FireBaseModule module) {
      // The true flag marks the binding as a singleton, so the graph caches the first instance
      // that get returns and reuses that one FireBaseLoggerService.
      super("com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService", true, "com.caldador.eg.Core.DI.Google.FireBase.FireBaseModule", "provideFireBaseLoggerService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public FireBaseLoggerService get() {
      return module.provideFireBaseLoggerService();
    }
  }
}
