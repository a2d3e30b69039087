/*
 * Keeps a registry that maps a string key for each service type to a fetcher, and each fetcher
 * pulls its instance from a Dagger ObjectGraph built from the application's modules. The
 * constructor creates the graph and then calls loadServices, which a subclass may override to add
 * entries after the base ones. Callers check has or call get with one of the key constants, and
 * get hands back whatever the graph returns at that moment, typed as AbstractService. The map is
 * static, so all instances share one registry, and a later construction rewrites the entries with
 * fetchers bound to its own graph.
 */
package com.caldador.eg.Core.Service;

import com.caldador.eg.Core.DI.Modules;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Android.AbstractRequestPermissionService;
import com.caldador.eg.Core.Service.Android.AndroidAPIService;
import com.caldador.eg.Core.Service.Android.AndroidDeviceService;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationRequestPermissionService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;
import com.caldador.eg.Core.Service.Logger.GoogleAnalytics.GoogleAnalyticsService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService;
import com.caldador.eg.Core.Service.Network.WebService.CareemWebService.CareemRideService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberCostEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Estimate.UberTimeEstimateService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.UberRideService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.CategoryService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Category.HomeCategoryService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.AutoCompleteUpdateService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Search.WebAutoCompleteService;
import com.caldador.eg.Core.Service.Search.AutoSuggestService;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService;
import com.caldador.eg.YellowApplication;

import dagger.ObjectGraph;

import java.util.HashMap;

class BaseServiceManager {

    /**
     * Each key is Class.toString() of the service type: "class " or "interface " followed by the
     * fully qualified name, which keeps keys distinct per type. Callers should use these
     * constants, because a simple name such as "AndroidAPIService" will not match.
     */
    public static final String ANDROID_API_SERVICE = AndroidAPIService.class.toString();
    public static final String THIRD_PARTY_SERVICE = ThirdPartyService.class.toString();
    public static final String FACEBOOK_SERVICE = FacebookService.class.toString();
    public static final String LOGGER_SERVICE = LoggerService.class.toString();
    public static final String GOOGLE_ANALYTICS_SERVICE = GoogleAnalyticsService.class.toString();
    public static final String LANGUAGE_SERVICE = LanguageService.class.toString();
    public static final String GSON_SERVICE = GsonService.class.toString();
    public static final String YELLOW_WEB_SERVICE_CATEGORY_SERVICE = CategoryService.class.toString();
    public static final String YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE = CompanyReviewService.class.toString();
    public static final String YELLOW_WEB_SERVICE_HOME_CATEGORY_SERVICE = HomeCategoryService.class.toString();
    public static final String DATABASE_FAVOURITE_SERVICE = FavouriteCompanyService.class.toString();
    public static final String DATABASE_AUTO_COMPLETE_SERVICE = DatabaseAutoCompleteService.class.toString();
    public static final String FILE_AUTO_COMPLETE_SERVICE = FileAutoCompleteService.class.toString();
    /**
     * No fetcher is registered in this class's loadServices for the four Uber keys,
     * CAREEM_RIDE_SERVICE, INCORRECT_DATA_REPORT_SERVICE or AUTO_SUGGEST_SERVICE. With only the
     * base registrations, get throws ServiceNotFound for them.
     */
    public static final String UBER_WEB_SERVICE_PRODUCT_SERVICE = UberProductService.class.toString();
    public static final String UBER_WEB_SERVICE_COST_ESTIMATE_SERVICE = UberCostEstimateService.class.toString();
    public static final String UBER_WEB_SERVICE_TIME_ESTIMATE_SERVICE = UberTimeEstimateService.class.toString();
    public static final String UBER_WEB_SERVICE_RIDE_SERVICE = UberRideService.class.toString();
    public static final String YELLOW_WEB_SERVICE_COMPANY_SERVICE = CompanyService.class.toString();
    public static final String YELLOW_WEB_SERVICE_AUTO_COMPLETE_SERVICE = WebAutoCompleteService.class.toString();
    public static final String AUTO_COMPLETE_UPDATE_SERVICE = AutoCompleteUpdateService.class.toString();
    public static final String PICASSO_SERVICE = PicassoService.class.toString();
    public static final String IMAGE_LOADER_SERVICE = ImageLoaderService.class.toString();
    public static final String FIREBASE_LOGGER_SERVICE = FireBaseLoggerService.class.toString();
    public static final String LOCATION_SERVICE = LocationService.class.toString();
    public static final String CAREEM_RIDE_SERVICE = CareemRideService.class.toString();
    public static final String ANDROID_DEVICE_SERVICE = AndroidDeviceService.class.toString();
    public static final String INCORRECT_DATA_REPORT_SERVICE = IncorrectDataReportService.class.toString();
    public static final String AUTO_SUGGEST_SERVICE = AutoSuggestService.class.toString();
    /**
     * Static and shared by every instance, so registrations outlive any one manager, and a key
     * registered twice keeps only the last fetcher.
     */
    private static final HashMap<String, ServiceFetcher> SERVICE_MAP = new HashMap<>();
    /**
     * Declared after SERVICE_MAP, which makes no difference: every static field is set when the
     * class initializes, before any constructor runs.
     */
    public static final String LOCATION_REQUEST_PERMISSION_SERVICE = LocationRequestPermissionService.class.toString();

    BaseServiceManager(YellowApplication yellowApplication) {
        // Modules.list supplies the modules for the graph. The graph must be built before
        // loadServices because every fetcher captures it.
        ObjectGraph objectGraph = ObjectGraph.create(Modules.list(yellowApplication));
        // Called from the constructor, so an overriding loadServices runs before the subclass
        // constructor body and must not rely on subclass instance fields.
        loadServices(objectGraph);
    }

    /**
     * True only means a fetcher is registered. It does not check that the graph can build the
     * service; that first shows up in get.
     */
    public boolean has(String serviceName) {
        return SERVICE_MAP.containsKey(serviceName);
    }

    /**
     * Looks up the fetcher and runs it on every call, so the graph lookup happens lazily here
     * rather than at registration. Whether repeated calls yield the same instance depends on the
     * graph's bindings. Callers cast the AbstractService result to the concrete type that matches
     * the key.
     */
    public AbstractService get(String serviceName) throws ServiceNotFound {
        if (!has(serviceName)) {
            throw new ServiceNotFound();
        }
        return SERVICE_MAP.get(serviceName).getService();
    }

    /**
     * HashMap.put replaces any fetcher already stored under the same key, so the last registration
     * wins. A subclass that calls super.loadServices first can therefore replace a base entry.
     */
    void registerService(String serviceName, ServiceFetcher serviceFetcher) {
        SERVICE_MAP.put(serviceName, serviceFetcher);
    }

    /**
     * The graph parameter is final because every anonymous fetcher captures it. Each fetcher
     * narrows getService's return type, which compiles only because every fetched type is a
     * subtype of AbstractService.
     */
    void loadServices(final ObjectGraph objectGraph) {

        // Registration order has no effect on lookup, since each key maps on its own, so entries
        // can be added or reordered freely as long as keys stay distinct.
        registerService(ANDROID_API_SERVICE, new ServiceFetcher() {
            @Override
            public AndroidAPIService getService() {
                return objectGraph.get(AndroidAPIService.class);
            }
        });
        registerService(THIRD_PARTY_SERVICE, new ServiceFetcher() {
            @Override
            public ThirdPartyService getService() {
                return objectGraph.get(ThirdPartyService.class);
            }
        });
        registerService(FACEBOOK_SERVICE, new ServiceFetcher() {
            @Override
            public FacebookService getService() {
                return objectGraph.get(FacebookService.class);
            }
        });

        registerService(LOGGER_SERVICE, new ServiceFetcher() {
            @Override
            public LoggerService getService() {
                return objectGraph.get(LoggerService.class);
            }
        });

        registerService(GOOGLE_ANALYTICS_SERVICE, new ServiceFetcher() {
            @Override
            public GoogleAnalyticsService getService() {
                return objectGraph.get(GoogleAnalyticsService.class);
            }
        });

        registerService(LANGUAGE_SERVICE, new ServiceFetcher() {
            @Override
            public LanguageService getService() {
                return objectGraph.get(LanguageService.class);
            }
        });

        // GsonService is the type FileAutoCompleteRepository receives for JSON parsing; here it is
        // exposed by key for code that looks it up at runtime.
        registerService(GSON_SERVICE, new ServiceFetcher() {
            @Override
            public GsonService getService() {
                return objectGraph.get(GsonService.class);
            }
        });

        registerService(YELLOW_WEB_SERVICE_CATEGORY_SERVICE, new ServiceFetcher() {
            @Override
            public CategoryService getService() {
                return objectGraph.get(CategoryService.class);
            }
        });

        registerService(YELLOW_WEB_SERVICE_COMPANY_REVIEW_SERVICE, new ServiceFetcher() {
            @Override
            public CompanyReviewService getService() {
                return objectGraph.get(CompanyReviewService.class);
            }
        });

        registerService(YELLOW_WEB_SERVICE_HOME_CATEGORY_SERVICE, new ServiceFetcher() {
            @Override
            public HomeCategoryService getService() {
                return objectGraph.get(HomeCategoryService.class);
            }
        });

        registerService(LOCATION_SERVICE, new ServiceFetcher() {
            @Override
            public LocationService getService() {
                return objectGraph.get(LocationService.class);
            }
        });

        registerService(YELLOW_WEB_SERVICE_COMPANY_SERVICE, new ServiceFetcher() {
            @Override
            public CompanyService getService() {
                return objectGraph.get(CompanyService.class);
            }
        });

        registerService(DATABASE_AUTO_COMPLETE_SERVICE, new ServiceFetcher() {
            @Override
            public DatabaseAutoCompleteService getService() {
                return objectGraph.get(DatabaseAutoCompleteService.class);
            }
        });

        registerService(DATABASE_FAVOURITE_SERVICE, new ServiceFetcher() {
            @Override
            public FavouriteCompanyService getService() {
                return objectGraph.get(FavouriteCompanyService.class);
            }
        });

        registerService(YELLOW_WEB_SERVICE_AUTO_COMPLETE_SERVICE, new ServiceFetcher() {
            @Override
            public WebAutoCompleteService getService() {
                return objectGraph.get(WebAutoCompleteService.class);
            }
        });

        registerService(AUTO_COMPLETE_UPDATE_SERVICE, new ServiceFetcher() {
            @Override
            public AutoCompleteUpdateService getService() {
                return objectGraph.get(AutoCompleteUpdateService.class);
            }
        });

        registerService(FILE_AUTO_COMPLETE_SERVICE, new ServiceFetcher() {
            @Override
            public FileAutoCompleteService getService() {
                return objectGraph.get(FileAutoCompleteService.class);
            }
        });

        registerService(FIREBASE_LOGGER_SERVICE, new ServiceFetcher() {
            @Override
            public FireBaseLoggerService getService() {
                return objectGraph.get(FireBaseLoggerService.class);
            }
        });

        registerService(PICASSO_SERVICE, new ServiceFetcher() {
            @Override
            public PicassoService getService() {
                return objectGraph.get(PicassoService.class);
            }
        });

        // PicassoService and ImageLoaderService are registered under separate keys, so each lookup
        // goes to the graph with its own class, even if one type extends the other.
        registerService(IMAGE_LOADER_SERVICE, new ServiceFetcher() {
            @Override
            public ImageLoaderService getService() {
                return objectGraph.get(ImageLoaderService.class);
            }
        });

        // Declared to return AbstractService rather than AndroidDeviceService. The registry only
        // ever exposes AbstractService, so callers see no difference.
        registerService(ANDROID_DEVICE_SERVICE, new ServiceFetcher() {
            @Override
            public AbstractService getService() {
                return objectGraph.get(AndroidDeviceService.class);
            }
        });

        // The key is built from LocationRequestPermissionService, while the fetcher's declared
        // type is its supertype AbstractRequestPermissionService. Lookups must use
        // LOCATION_REQUEST_PERMISSION_SERVICE, not a key derived from the abstract type.
        registerService(LOCATION_REQUEST_PERMISSION_SERVICE, new ServiceFetcher() {
            @Override
            public AbstractRequestPermissionService getService() {
                return objectGraph.get(LocationRequestPermissionService.class);
            }
        });
    }

    /**
     * Defers creation: a fetcher holds no instance itself and asks the graph each time get calls
     * it.
     */
    interface ServiceFetcher {
        AbstractService getService();
    }
}
