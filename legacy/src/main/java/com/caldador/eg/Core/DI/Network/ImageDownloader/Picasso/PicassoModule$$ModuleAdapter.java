/*
 * Registers PicassoModule's three providers with Dagger as a chain. The OkHttpDownloader adapter
 * needs the application Context, the Picasso adapter needs that Context plus the downloader, and
 * the PicassoService adapter needs Picasso. Each adapter resolves its dependencies in attach,
 * reports them from getDependencies so the graph can link and check them, and calls the matching
 * module method in get. No binding is marked singleton, so each get rebuilds the objects beneath
 * it.
 */
package com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger module adapter for {@link PicassoModule}; contributes the module's provides bindings.
 *
 * @see ModuleAdapter
 */
public final class PicassoModule$$ModuleAdapter extends ModuleAdapter<PicassoModule> {
  private static final String[] INJECTS = new String[] {
    "members/com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public PicassoModule$$ModuleAdapter() {
    super(com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule.class, INJECTS,
        STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public PicassoModule newModule() {
    return new PicassoModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PicassoModule module) {
    map.contributeProvidesBinding("com.squareup.picasso.OkHttpDownloader", new ProvideOkHttpDownloaderProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidesPicassoProvidesAdapter(module));
    // This string must match the key ImageLoaderModule's adapter requests, or that binding cannot
    // be linked.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService", new ProvidePicassoServiceProvidesAdapter(module));
  }

  /**
   * Provides Binding for a method in the Module
   */
  public static final class ProvidePicassoServiceProvidesAdapter extends ProvidesBinding<PicassoService>
      implements Provider<PicassoService> {
    private Binding<Picasso> picassoInstance;
    private final PicassoModule module;

    public ProvidePicassoServiceProvidesAdapter(PicassoModule module) {
      // false leaves the binding unscoped, because providePicassoService carries no @Singleton.
      super("com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService", false, "com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule", "providePicassoService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Requests Picasso by its type key; the ProvidesPicassoProvidesAdapter in this class
      // contributes it.
      picassoInstance = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PicassoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(picassoInstance);
    }

    @Override
    public PicassoService get() {
      // Each call asks for a Picasso, and because that binding is also unscoped it builds a new
      // Picasso and downloader before wrapping them.
      return module.providePicassoService(picassoInstance.get());
    }
  }

  /**
   * Provides Binding for a method in the Module
   */
  public static final class ProvidesPicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private Binding<Context> context;
    private Binding<OkHttpDownloader> okHttpDownloader;
    private final PicassoModule module;

    public ProvidesPicassoProvidesAdapter(PicassoModule module) {
      // Also unscoped, so Picasso.Builder runs again for every Picasso request.
      super("com.squareup.picasso.Picasso", false, "com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule", "providesPicasso");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The key joins the ApplicationContext qualifier with the type, so only a Context bound
      // under that qualifier satisfies it; a plain Context binding would not.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", PicassoModule.class, getClass().getClassLoader());
      // Resolves to the downloader adapter registered alongside this one.
      okHttpDownloader = (Binding<OkHttpDownloader>) linker.requestBinding("com.squareup.picasso.OkHttpDownloader", PicassoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both keys are reported so the graph checks and links them before get runs.
      getBindings.add(context);
      getBindings.add(okHttpDownloader);
    }

    @Override
    public Picasso get() {
      // Arguments follow the module method's parameter order, Context first and downloader second.
      return module.providesPicasso(context.get(), okHttpDownloader.get());
    }
  }

  /**
   * Provides Binding for a method in the Module
   */
  public static final class ProvideOkHttpDownloaderProvidesAdapter extends ProvidesBinding<OkHttpDownloader>
      implements Provider<OkHttpDownloader> {
    private Binding<Context> context;
    private final PicassoModule module;

    public ProvideOkHttpDownloaderProvidesAdapter(PicassoModule module) {
      super("com.squareup.picasso.OkHttpDownloader", false, "com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso.PicassoModule", "provideOkHttpDownloader");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Uses the same qualified key as the Picasso adapter, so both share whatever application
      // Context binding the graph holds.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", PicassoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OkHttpDownloader get() {
      // Every call hands the Context to the module, which creates a new downloader; the Picasso
      // adapter triggers this once for each Picasso it builds.
      return module.provideOkHttpDownloader(context.get());
    }
  }
}
