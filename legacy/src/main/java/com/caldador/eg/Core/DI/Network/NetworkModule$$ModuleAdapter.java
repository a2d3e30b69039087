/*
 * Describes NetworkModule to Dagger at runtime as a pure grouping. It has no injection targets, no
 * static injections and no bindings of its own, only the web service and image downloader modules
 * it pulls in.
 */
package com.caldador.eg.Core.DI.Network;

import com.caldador.eg.Core.DI.Network.ImageDownloader.ImageDownloaderModule;
import com.caldador.eg.Core.DI.Network.WebService.WebServiceModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link NetworkModule}; registers the modules it includes.
 *
 * @see ModuleAdapter
 */
public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * Mirrors the includes on NetworkModule; the graph loads the included modules from this array.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      WebServiceModule.class, ImageDownloaderModule.class,
  };

  public NetworkModule$$ModuleAdapter() {
    super(com.caldador.eg.Core.DI.Network.NetworkModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public NetworkModule newModule() {
    return new NetworkModule();
  }
}
