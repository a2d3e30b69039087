package com.caldador.eg.Core.DI.ThirdParty.Facebook;

import android.app.Application;
import android.content.Context;

import com.facebook.CallbackManager;
import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.DI.YellowApplication;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module responsible for creating {@link FacebookService}. It is a singleton: the service is
 * initialised once at start-up and then shared.
 */
@dagger.Module(
        injects = FacebookService.class,
        complete = false
)
public class FacebookModule {

    @Provides
    @Singleton
    public FacebookService provideFacebookService(@YellowApplication Application application, @ApplicationContext Context context) {
        return new FacebookService(application, context, CallbackManager.Factory.create());
    }
}
