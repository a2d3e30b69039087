/*
 * Adapts GoogleModule, which has no bindings or injects of its own, so this adapter only overrides
 * newModule. Its sole effect is to pull FireBaseModule into any graph that includes GoogleModule.
 */
package com.caldador.eg.Core.DI.Google;

import com.caldador.eg.Core.DI.Google.FireBase.FireBaseModule;

import dagger.internal.ModuleAdapter;

public final class GoogleModule$$ModuleAdapter extends ModuleAdapter<GoogleModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { FireBaseModule.class, };

  public GoogleModule$$ModuleAdapter() {
    super(GoogleModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public GoogleModule newModule() {
    return new GoogleModule();
  }
}
