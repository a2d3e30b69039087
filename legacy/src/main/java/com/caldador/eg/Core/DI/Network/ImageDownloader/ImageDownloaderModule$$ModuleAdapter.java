/*
 * Describes ImageDownloaderModule to Dagger at runtime. It declares no injection targets or static
 * injections and only pulls in the Picasso and image-loader modules, which Dagger instantiates
 * alongside it.
 */
package com.caldador.eg.Core.DI.Network.ImageDownloader;

import com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader.ImageLoaderModule;
import com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link ImageDownloaderModule}; registers the modules it includes.
 *
 * @see ModuleAdapter
 */
public final class ImageDownloaderModule$$ModuleAdapter extends ModuleAdapter<ImageDownloaderModule> {
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      PicassoModule.class, ImageLoaderModule.class,
  };

  public ImageDownloaderModule$$ModuleAdapter() {
    // complete is false to match the annotation, so keys left unresolved in these included modules
    // are expected from other modules in the graph.
    super(com.caldador.eg.Core.DI.Network.ImageDownloader.ImageDownloaderModule.class, INJECTS,
        STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public ImageDownloaderModule newModule() {
    return new ImageDownloaderModule();
  }
}
