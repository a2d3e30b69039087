/*
 * Contributes a single binding, for UberRideService, and pulls in the product, time-estimate and
 * cost-estimate modules through its include list. The ride-service provider resolves five keys in
 * attach and reports them in getDependencies. Its get then calls the module method with their
 * current values. The cost service is supplied by the included CostEstimateModule. Keys this
 * module and its shown includes do not bind, such as AndroidAPIService, must come from elsewhere
 * in the graph.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService;

import android.content.Context;

import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.CostEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.TimeEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product.ProductModule;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class UberWebServiceModule$$ModuleAdapter extends ModuleAdapter<UberWebServiceModule> {
  /**
   * Members-injection key for UberRideService, matching the injects entry of the module
   * annotation.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Listing these modules means a graph built from UberWebServiceModule alone also installs their
   * bindings, for example the whole cost-estimate chain.
   */
  private static final Class<?>[] INCLUDES = { ProductModule.class, TimeEstimateModule.class, CostEstimateModule.class, };

  public UberWebServiceModule$$ModuleAdapter() {
    // The flags are overrides, complete and library; complete is false because this module leaves
    // keys such as the application context to other modules.
    super(UberWebServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public UberWebServiceModule newModule() {
    return new UberWebServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UberWebServiceModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService",
        new ProvideUberRideServiceProvidesAdapter(module));
  }

  public static final class ProvideUberRideServiceProvidesAdapter extends ProvidesBinding<UberRideService>
      implements Provider<UberRideService> {
    private final UberWebServiceModule module;
    private Binding<Context> context;
    private Binding<UberTimeEstimateService> timeService;
    private Binding<UberCostEstimateService> costService;
    private Binding<AndroidAPIService> androidApiService;
    private Binding<LocationService> locationService;

    public ProvideUberRideServiceProvidesAdapter(UberWebServiceModule module) {
      // Not a singleton, so every get creates a new UberRideService and, through the unscoped cost
      // service binding, a new cost-estimate chain behind it.
      super("com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService", false, "com.caldador.eg.Core.DI.Network.WebService.UberWebService.UberWebServiceModule", "provideUberRideService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The qualifier is part of the key text, so only a Context bound with ApplicationContext
      // resolves here.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", UberWebServiceModule.class, getClass().getClassLoader());
      timeService = (Binding<UberTimeEstimateService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService", UberWebServiceModule.class, getClass().getClassLoader());
      costService = (Binding<UberCostEstimateService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService", UberWebServiceModule.class, getClass().getClassLoader());
      androidApiService = (Binding<AndroidAPIService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.AndroidAPIService", UberWebServiceModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LocationService", UberWebServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All five keys are reported so that validation catches a missing binding before the first
      // get.
      getBindings.add(context);
      getBindings.add(timeService);
      getBindings.add(costService);
      getBindings.add(androidApiService);
      getBindings.add(locationService);
    }

    @Override
    public UberRideService get() {
      // Relies on attach having run first, since each binding field is null until then; the
      // argument order follows provideUberRideService's parameter list.
      return module.provideUberRideService(context.get(), timeService.get(), costService.get(), androidApiService.get(), locationService.get());
    }
  }
}
