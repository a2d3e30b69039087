/*
 * Exposes ImageLoaderModule's one provider to Dagger. getBindings registers an adapter under the
 * ImageLoaderService key, the linker calls attach to resolve its PicassoService dependency, and
 * get then builds the service from that dependency.
 */
package com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader;

import com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService;
import com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger module adapter for {@link ImageLoaderModule}; contributes the module's provides bindings.
 *
 * @see ModuleAdapter
 */
public final class ImageLoaderModule$$ModuleAdapter extends ModuleAdapter<ImageLoaderModule> {
  /**
   * The members/ prefix names a members-injection key, mirroring the injects entry on the module.
   */
  private static final String[] INJECTS = new String[] {
    "members/com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public ImageLoaderModule$$ModuleAdapter() {
    super(com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader.ImageLoaderModule.class,
        INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/,
        false /*library*/);
  }

  @Override public ImageLoaderModule newModule() {
    return new ImageLoaderModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ImageLoaderModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService", new ProvideImageDownloaderServiceProvidesAdapter(module));
  }

  /**
   * Provides Binding for a method in the Module
   */
  public static final class ProvideImageDownloaderServiceProvidesAdapter extends ProvidesBinding<ImageLoaderService>
      implements Provider<ImageLoaderService> {
    /**
     * Stays null until attach runs, so get must not be called before linking.
     */
    private Binding<PicassoService> picassoService;
    private final ImageLoaderModule module;

    public ProvideImageDownloaderServiceProvidesAdapter(ImageLoaderModule module) {
      // true marks the binding as a singleton, matching @Singleton on the module method, so the
      // graph keeps the first ImageLoaderService. The last two strings identify that method.
      super("com.caldador.eg.Core.Service.Network.ImageLoader.ImageLoaderService", true, "com.caldador.eg.Core.DI.Network.ImageDownloader.ImageLoader.ImageLoaderModule", "provideImageDownloaderService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // In this code PicassoModule's adapter contributes this key, so that module or another
      // binding of the same key must be in the graph.
      picassoService = (Binding<PicassoService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService", ImageLoaderModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(picassoService);
    }

    @Override
    public ImageLoaderService get() {
      // The PicassoService binding is unscoped, so each call here gets a new one; the singleton
      // flag above limits this to the first request.
      return module.provideImageDownloaderService(picassoService.get());
    }
  }
}
