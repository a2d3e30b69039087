/*
 * Provides the single application-wide service registry. init builds one ServiceManager on its
 * first call, and loadServices adds the Uber product, estimate and ride services, auto-suggest,
 * the Careem ride service and the incorrect-data report service on top of every base registration.
 * Later init calls return the stored instance and ignore their argument.
 */
package com.caldador.eg.Core.Service;

import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.YellowApplication;

import dagger.ObjectGraph;

public class ServiceManager extends BaseServiceManager {
    /**
     * Set once by init and never cleared here; it stays null until init is first called.
     */
    private static ServiceManager mServiceManagerInstance;

    /**
     * Private, so outside code obtains the manager only through init.
     */
    private ServiceManager(YellowApplication yellowApplication) {
        super(yellowApplication);
    }

    /**
     * Synchronized on the class, so two threads calling init at once cannot both see null and
     * build two graphs; the first caller's application object wins.
     */
    public synchronized static ServiceManager init(YellowApplication yellowApplication) {
        if (mServiceManagerInstance == null) {
            mServiceManagerInstance = new ServiceManager(yellowApplication);
        }
        return mServiceManagerInstance;
    }

    @Override
    void loadServices(final ObjectGraph objectGraph) {
        // Runs the base registrations first, so any key registered again below would replace the
        // base fetcher.
        super.loadServices(objectGraph);

        registerService(UBER_WEB_SERVICE_PRODUCT_SERVICE, new ServiceFetcher() {
            @Override
            public UberProductService getService() {
                return objectGraph.get(UberProductService.class);
            }
        });
        registerService(UBER_WEB_SERVICE_TIME_ESTIMATE_SERVICE, new ServiceFetcher() {
            @Override
            public UberTimeEstimateService getService() {
                return objectGraph.get(UberTimeEstimateService.class);
            }
        });
        registerService(UBER_WEB_SERVICE_COST_ESTIMATE_SERVICE, new ServiceFetcher() {
            @Override
            public UberCostEstimateService getService() {
                return objectGraph.get(UberCostEstimateService.class);
            }
        });
        registerService(UBER_WEB_SERVICE_RIDE_SERVICE, new ServiceFetcher() {
            @Override
            public UberRideService getService() {
                return objectGraph.get(UberRideService.class);
            }
        });
        registerService(AUTO_SUGGEST_SERVICE, new ServiceFetcher() {
            @Override
            public AutoSuggestService getService() {
                return objectGraph.get(AutoSuggestService.class);
            }
        });
        // Declared as AbstractService, like the next fetcher. get returns AbstractService for all
        // keys anyway, so this narrows nothing for callers.
        registerService(CAREEM_RIDE_SERVICE, new ServiceFetcher() {
            @Override
            public AbstractService getService() {
                return objectGraph.get(CareemRideService.class);
            }
        });
        registerService(INCORRECT_DATA_REPORT_SERVICE, new ServiceFetcher() {
            @Override
            public AbstractService getService() {
                return objectGraph.get(IncorrectDataReportService.class);
            }
        });
    }
}
