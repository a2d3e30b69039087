/*
 * Supplies a single FireBaseLoggerService shared across the object graph, built by a
 * singleton-scoped provider that takes no parameters.
 */
package com.caldador.eg.Core.DI.Google.FireBase;

import com.caldador.eg.Core.Service.Google.FireBase.FireBaseLoggerService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false,
        injects = FireBaseLoggerService.class
)
public class FireBaseModule {
    @Provides
    @Singleton
    public FireBaseLoggerService provideFireBaseLoggerService() {
        return new FireBaseLoggerService();
    }
}
