package com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader;

import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false, injects = {
        ImageLoaderService.class
})
public class ImageLoaderModule {

    // Singleton, so the graph keeps one ImageLoaderService, built with the first PicassoService it
    // is given. PicassoService itself is unscoped.
    @Provides
    @Singleton
    public ImageLoaderService provideImageDownloaderService(PicassoService picassoService) {

        return new ImageLoaderService(picassoService);
    }
}
