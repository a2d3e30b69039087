package com.caldador.eg.Core.DI;

import android.app.Application;

import com.caldador.eg.Core.DI.Android.AndroidModule;
import com.caldador.eg.Core.DI.AutoSuggest.AutoSuggestModule;
import com.caldador.eg.Core.DI.Google.GoogleModule;
import com.caldador.eg.Core.DI.Logger.LoggerModule;
import com.caldador.eg.Core.DI.Network.NetworkModule;
import com.caldador.eg.Core.DI.Storage.StorageModule;
import com.caldador.eg.Core.DI.ThirdParty.ThirdPartyModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * A module that handles all the application dependencies
 */
@Module(
        includes = {
                AndroidModule.class,
                ThirdPartyModule.class,
                LoggerModule.class,
                NetworkModule.class,
                StorageModule.class,
                GoogleModule.class,
                AutoSuggestModule.class
        }
)
public class ApplicationModule {
    /**
     * Holds the final instance of the YellowApplication
     */
    private com.caldador.eg.YellowApplication mYellowApplication;

    /**
     * @param yellowApplication the instance of the YellowApplication
     */
    public ApplicationModule(com.caldador.eg.YellowApplication yellowApplication) {
        // Kept for the module's lifetime, so every request for the qualified Application gets this
        // one instance.
        this.mYellowApplication = yellowApplication;
    }

    /**
     * @return the application instance which can be injected with
     * other modules
     */
    @Provides
    @Singleton
    @YellowApplication
    public Application provideYellowApplication() {
        // @YellowApplication here is the qualifier from this package, which is why the application
        // class is written with its full name. AndroidModule derives @ApplicationContext from this
        // binding.
        return this.mYellowApplication;
    }

}
