/*
 * Builds the image stack from the application Context: an OkHttpDownloader, a Picasso that fetches
 * through it, and a PicassoService wrapping that Picasso. None of the providers is scoped, so each
 * request creates new objects unless a caller keeps them.
 */
package com.caldador.eg.Core.DI.Network.ImageDownloader.Picasso;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Service.Network.ImageLoader.PicassoService;

import dagger.Module;
import dagger.Provides;

@Module(complete = false, injects = {
        PicassoService.class
})
public class PicassoModule {

    @Provides
    public OkHttpDownloader provideOkHttpDownloader(@ApplicationContext Context applicationContext) {
        // Integer.MAX_VALUE is passed as the cache size limit, which leaves the disk cache
        // effectively uncapped.
        return new OkHttpDownloader(applicationContext, Integer.MAX_VALUE);
    }

    @Provides
    public Picasso providesPicasso(@ApplicationContext Context applicationContext, OkHttpDownloader okHttpDownloader) {
        final Picasso.Builder builder = new Picasso.Builder(applicationContext);
        builder.downloader(okHttpDownloader);
        final Picasso built = builder.build();
        return built;
    }

    @Provides
    public PicassoService providePicassoService(Picasso picasso) {
        return new PicassoService(picasso);
    }
}
