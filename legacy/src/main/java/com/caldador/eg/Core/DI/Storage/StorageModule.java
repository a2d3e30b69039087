/*
 * Groups the database and file storage modules, so a single include brings in both.
 */
package com.caldador.eg.Core.DI.Storage;

import com.caldador.eg.Core.DI.Storage.Database.DatabaseModule;
import com.caldador.eg.Core.DI.Storage.File.FileModule;

import dagger.Module;

@Module(complete=false, includes={
        DatabaseModule.class,
        FileModule.class
})
public class StorageModule {
}
