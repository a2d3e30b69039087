/*
 * Declares how the object graph builds a CareemRideService from the application Context, the time
 * and cost estimate services, and the Android API and location services. The module is marked
 * incomplete, so the Context and the Android services can be bound in other modules. The two
 * estimate modules are pulled in with it.
 */
package com.caldador.eg.Core.DI.Network.WebService.CareemWebService;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemCostEstimateModule;
import com.caldador.eg.Core.DI.Network.WebService.CareemWebService.Estimate.CareemTimeEstimateModule;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.Protduct.CareemTimeEstimateService;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        includes = {
                CareemCostEstimateModule.class,
                CareemTimeEstimateModule.class
        },
        injects = {
                CareemRideService.class
        }
)
public class CareemWebServiceModule
{
    // The method has no @Singleton, so each injection point gets its own CareemRideService. All
    // five arguments go straight to the constructor without any checks.
    @Provides
    public CareemRideService provideCareemRideService(@ApplicationContext Context context,
                                               CareemTimeEstimateService careemTimeEstimateService,
                                               CareemCostEstimateService careemCostEstimateService,
                                               AndroidAPIService androidAPIService,
                                               LocationService locationService)
    {
        return new CareemRideService(context, careemTimeEstimateService, careemCostEstimateService, androidAPIService, locationService);
    }
}
