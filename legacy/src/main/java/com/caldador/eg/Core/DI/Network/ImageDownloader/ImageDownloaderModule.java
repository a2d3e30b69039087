/*
 * Bundles the Picasso and image-loader modules behind one include; it binds nothing itself and is
 * incomplete like both of them.
 */
package com.caldador.eg.Core.DI.Network.ImageDownloader;

import com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader.ImageLoaderModule;
import com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule;

import dagger.Module;

@Module(
        complete = false,
        includes = {
                PicassoModule.class,
                ImageLoaderModule.class
        })
public class ImageDownloaderModule {
}
