/*
 * Registers with the object graph the one binding that CareemWebServiceModule declares, for
 * CareemRideService, and tells the graph which types the module injects and which modules it
 * brings in. During linking, the nested binding asks the Linker for its five dependencies in
 * attach. At provision time, get reads each dependency and passes them to the module's provider
 * method. attach must therefore run before get, because the dependency fields stay null until it
 * does.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService;

import android.content.Context;

import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemCostEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateModule;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link CareemWebServiceModule}.
 */
public final class CareemWebServiceModule$$ModuleAdapter extends ModuleAdapter<CareemWebServiceModule> {
  /**
   * The members/ prefix marks CareemRideService as a type whose members the graph may inject,
   * which matches the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Matches the module's includes list, so the graph loads both estimate modules together with
   * this one.
   */
  private static final Class<?>[] INCLUDES = {  CareemCostEstimateModule.class,  CareemTimeEstimateModule.class,  };

  public CareemWebServiceModule$$ModuleAdapter() {
    // The flags after INCLUDES are overrides, complete and library, and all are false. Because
    // complete is false, the module may depend on bindings it does not declare, such as the
    // application Context and the Android services.
    super(CareemWebServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, false);
  }

  @Override
  public CareemWebServiceModule newModule() {
    return new CareemWebServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CareemWebServiceModule module) {
    // There is one provider method, so this adapter contributes one binding, under the unqualified
    // CareemRideService key.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService", new ProvideCareemRideServiceProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<CareemRideService>} for {@link CareemWebServiceModule#provideCareemRideService(Context, CareemTimeEstimateService, CareemCostEstimateService, AndroidAPIService, LocationService)} and
   * an implementation of {@code javax.inject.Provider<CareemRideService>}.For internal use only.
   */
  public static final class ProvideCareemRideServiceProvidesAdapter extends ProvidesBinding<CareemRideService> implements Provider<CareemRideService> {
    private final CareemWebServiceModule module;
    private Binding<Context> context;
    private Binding<CareemTimeEstimateService> careemTimeEstimateService;
    private Binding<CareemCostEstimateService> careemCostEstimateService;
    private Binding<AndroidAPIService> androidAPIService;
    private Binding<LocationService> locationService;

    public ProvideCareemRideServiceProvidesAdapter(CareemWebServiceModule module) {
      // The false second argument leaves the binding unscoped, so each get builds a new
      // CareemRideService. The last two strings name the module and the provider method.
      super("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService", false, "com.caldador.eg.Core.DI.Network.WebService.CareemWebService.CareemWebServiceModule", "provideCareemRideService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The Context is requested under the ApplicationContext qualifier key, so an unqualified
      // Context binding would not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CareemWebServiceModule.class, getClass().getClassLoader());
      careemTimeEstimateService = (Binding<CareemTimeEstimateService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService", CareemWebServiceModule.class, getClass().getClassLoader());
      careemCostEstimateService = (Binding<CareemCostEstimateService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService", CareemWebServiceModule.class, getClass().getClassLoader());
      androidAPIService = (Binding<AndroidAPIService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.AndroidAPIService", CareemWebServiceModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", CareemWebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the same five keys that attach requested, so the graph can check them.
      getBindings.add(context);
      getBindings.add(careemTimeEstimateService);
      getBindings.add(careemCostEstimateService);
      getBindings.add(androidAPIService);
      getBindings.add(locationService);
    }

    @Override
    public CareemRideService get() {
      // Each dependency is resolved through its binding at call time, in the parameter order of
      // provideCareemRideService. A null binding field here means attach has not run.
      return module.provideCareemRideService(context.get(), careemTimeEstimateService.get(), careemCostEstimateService.get(), androidAPIService.get(), locationService.get());
    }
  }
}
