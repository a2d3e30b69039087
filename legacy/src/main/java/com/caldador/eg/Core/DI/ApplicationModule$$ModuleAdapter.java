/*
 * Registers ApplicationModule with a Dagger object graph. It brings in the seven listed modules
 * and exposes the stored YellowApplication as the Application bound under the YellowApplication
 * qualifier, which is the key that AndroidModule's context binding requests.
 */
package com.caldador.eg.Core.DI;

import android.app.Application;

import com.caldador.eg.Core.DI.Android.AndroidModule;
import com.caldador.eg.Core.DI.AutoSuggest.AutoSuggestModule;
import com.caldador.eg.Core.DI.Google.GoogleModule;
import com.caldador.eg.Core.DI.Logger.LoggerModule;
import com.caldador.eg.Core.DI.Network.NetworkModule;
import com.caldador.eg.Core.DI.Storage.StorageModule;
import com.caldador.eg.Core.DI.ThirdParty.ThirdPartyModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger module adapter for ApplicationModule
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Included modules join the same graph, so keys that AndroidModule requests but does not
   * provide, such as LoggerService, can come from one of them.
   */
  private static final Class<?>[] INCLUDES = {
      AndroidModule.class,
      ThirdPartyModule.class,
      LoggerModule.class,
      NetworkModule.class,
      StorageModule.class,
      GoogleModule.class,
      AutoSuggestModule.class,
  };

  public ApplicationModule$$ModuleAdapter() {
    // The second-to-last flag is true here, unlike the false used for AndroidModule, matching the
    // complete setting that ApplicationModule leaves at its default.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*seal*/,
        false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("@com.caldador.eg.Core.DI.YellowApplication()/android.app.Application", new ProvideYellowApplicationProvidesAdapter(module));
  }

  /**
   * ProvidesBinding for {@link com.caldador.eg.Core.DI.ApplicationModule#provideYellowApplication()}.
   */
  public static final class ProvideYellowApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideYellowApplicationProvidesAdapter(ApplicationModule module) {
      // The singleton flag true mirrors @Singleton. get only returns the instance passed to the
      // ApplicationModule constructor, so every request yields that same object.
      super("@com.caldador.eg.Core.DI.YellowApplication()/android.app.Application", true, "com.caldador.eg.Core.DI.ApplicationModule", "provideYellowApplication");
      this.module = module;
      setLibrary(false);
    }

    @Override public Application get() {
      return module.provideYellowApplication();
    }
  }
}
