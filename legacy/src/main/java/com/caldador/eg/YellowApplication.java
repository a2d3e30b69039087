package com.caldador.eg;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService;
import com.caldador.eg.Utils.LocalStateReceiver;

/**
 * The Yellow Application class which will
 * be registered with in manifest.
 * IMPORTANT: Keep this small so loading up time won't affect the application
 */
public class YellowApplication extends Application {
    /**
     * Keeps the services ready
     */
    public static ServiceManager mServiceManager;

    /**
     * Startup order is service manager, logger, third-party init, language, then the locale
     * receiver. A failed lookup is printed and, when a logger exists, logged, but it never stops
     * startup.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //initiate the service manager so services stored
        //are ready for use
        mServiceManager = ServiceManager.init(this);

        //initiate the main services
        LoggerService mLoggerService = null;
        // Both start null so the later steps can tell whether their lookup succeeded.
        ThirdPartyService mThirdPartyService = null;

        try {
            //get the logger service
            mLoggerService = (LoggerService)mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            // No logger exists yet, so this failure can only be printed.
            serviceNotFound.printStackTrace();
        }

        try {
            //get the 3rd party service
            mThirdPartyService = (ThirdPartyService)mServiceManager.get(ServiceManager.THIRD_PARTY_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();

            //log the exception
            if(mLoggerService != null)
                mLoggerService.logException(new ExceptionLog(serviceNotFound));
        }

        //initiate 3rd party
        if(mThirdPartyService != null)
            mThirdPartyService.init();

        // Runs after third-party init. A missing language service is logged, and the locale
        // receiver below is still registered.
        try {
            //get languages service
            LanguageService mLanguageService = (LanguageService)mServiceManager.get(ServiceManager.LANGUAGE_SERVICE);

            //load application's language
            mLanguageService.loadApplicationLanguage();
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();

            //log the exception
            if(mLoggerService != null)
                mLoggerService.logException(new ExceptionLog(serviceNotFound));
        }

        //load up the system state receiver
        registerReceiver(new LocalStateReceiver(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }
}
