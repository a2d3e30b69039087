/*
 * Groups FireBaseModule under one include and contributes no bindings itself.
 */
package com.caldador.eg.Core.DI.Google;

import com.caldador.eg.Core.DI.Google.FireBase.FireBaseModule;

import dagger.Module;

@Module(
        complete = false,
        includes = {FireBaseModule.class}
)
public class GoogleModule {
}
