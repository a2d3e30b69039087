/*
 * Groups the web service and image downloader modules under one include; it declares no bindings
 * and is left incomplete.
 */
package com.caldador.eg.Core.DI.Network;

import com.caldador.eg.Core.DI.Network.ImageDownloader.ImageDownloaderModule;
import com.caldador.eg.Core.DI.Network.WebService.WebServiceModule;

import dagger.Module;

@Module(
        complete = false,
        includes = {
                WebServiceModule.class,
                ImageDownloaderModule.class
        })
public class NetworkModule {
}
