/*
 * Declares the file autocomplete stack: the service wraps a repository, and the repository
 * combines a mapper with a GsonService. The mapper is built from the application-qualified
 * Context. complete = false lets the Context and GsonService come from other modules, and nothing
 * here is scoped as a singleton.
 */
package com.caldador.eg.Core.DI.Storage.File.AutoComplete;

import android.content.Context;

import com.caldador.eg.Core.DI.Android.ApplicationContext;
import com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;

import dagger.Module;
import dagger.Provides;

@Module
(
        complete = false,
        injects =
                {
                        FileAutoCompleteService.class
                }
)
public class FileAutoCompleteModule
{

    @Provides
    public FileAutoCompleteService provideFileAutoCompleteService(FileAutoCompleteRepository fileAutoCompleteRepository)
    {
        return new FileAutoCompleteService(fileAutoCompleteRepository);
    }
    @Provides
    public FileAutoCompleteRepository provideFileAutoCompleteRepository(FileAutoCompleteMapper fileAutoCompleteMapper, GsonService gsonService)
    {
        return new FileAutoCompleteRepository(fileAutoCompleteMapper, gsonService);
    }
    // The @ApplicationContext qualifier picks the application-wide Context binding rather than any
    // unqualified Context.
    @Provides
    public FileAutoCompleteMapper provideFileAutoCompleteMapper(@ApplicationContext Context context)
    {
        return new FileAutoCompleteMapper(context);
    }

}
