/*
 * Declares how UberRideService is assembled from the application context, the time and cost
 * estimate services, AndroidAPIService and LocationService. It also bundles the product,
 * time-estimate and cost-estimate modules so that one module brings this part of the graph
 * together.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.CostEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Estimate.TimeEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product.ProductModule;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false allows inputs such as the application context and AndroidAPIService to be bound
 * by other modules; with true, validation would require every key to be bound here or in the
 * included modules.
 */
@Module(
        injects = UberRideService.class,
        includes = {
                ProductModule.class,
                TimeEstimateModule.class,
                CostEstimateModule.class
        },
        complete = false)
public class UberWebServiceModule
{
    // Has no scope annotation, so each request for the ride service constructs a fresh instance
    // with the current dependency values.
    @Provides
    public UberRideService provideUberRideService(@ApplicationContext Context context,
                                           UberTimeEstimateService timeEstimateService,
                                           UberCostEstimateService costEstimateService,
                                           AndroidAPIService androidAPIService,
                                           LocationService locationService)
    {
        return new UberRideService(context, timeEstimateService, costEstimateService,
                                   androidAPIService, locationService);
    }
}
