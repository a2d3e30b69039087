/*
 * Groups file-storage modules, so that installing this one module includes FileAutoCompleteModule
 * and its bindings.
 */
package com.caldador.eg.Core.DI.Storage.File;

import com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule;

import dagger.Module;

@Module
(
        complete = false,
        includes =
        {
                FileAutoCompleteModule.class
        }
)
public class FileModule
{



}
