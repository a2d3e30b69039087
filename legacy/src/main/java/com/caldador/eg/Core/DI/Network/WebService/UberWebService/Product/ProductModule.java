/*
 * Declares how the Uber product stack is assembled: provideProductMapper builds a mapper from six
 * shared collaborators, provideProductRepository wraps it, and provideProductService wraps the
 * repository. The module is incomplete because every mapper input must come from other modules in
 * the graph, and UberProductService is listed as injectable so the service type can be requested
 * directly.
 */
package com.caldador.eg.Core.DI.Network.WebService.UberWebService.Product;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Network.WebService.UberWebService.Product.UberProductMapper;
import com.caldador.eg.Core.Repository.Network.WebService.UberWebService.Product.UberProductRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Android.LocationService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.UberWebService.Product.UberProductService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.Module;
import dagger.Provides;

@Module(complete = false,
        injects = UberProductService.class)
public class ProductModule
{
    /**
     * Not marked as a singleton, so the graph calls this again for every service request.
     */
    @Provides public UberProductService provideProductService(UberProductRepository productRepository)
    {
        return new UberProductService(productRepository);
    }

    @Provides public UberProductRepository provideProductRepository(UberProductMapper productMapper)
    {
        return new UberProductRepository(productMapper);
    }

    /**
     * Only a Context bound under the ApplicationContext qualifier can satisfy this parameter.
     */
    @Provides public UberProductMapper provideProductMapper(@ApplicationContext Context context,
                                                     HttpClient httpClient,
                                                     LanguageService languageService,
                                                     LoggerService loggerService,
                                                     GsonService gsonService,
                                                     LocationService locationService)
    {
        return new UberProductMapper(context, httpClient, languageService,
                                     loggerService, gsonService, locationService);
    }
}
