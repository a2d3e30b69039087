/*
 * Lets Dagger 1 load StorageModule by class. The module provides nothing itself; it only pulls in
 * DatabaseModule and FileModule through INCLUDES, and complete false lets their open dependencies
 * be met elsewhere.
 */
package com.caldador.eg.Core.DI.Storage;

import com.caldador.eg.Core.DI.Storage.Database.DatabaseModule;
import com.caldador.eg.Core.DI.Storage.File.FileModule;

import dagger.internal.ModuleAdapter;

public final class StorageModule$$ModuleAdapter extends ModuleAdapter<StorageModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { DatabaseModule.class, com.caldador.eg.Core.DI.Storage.File.FileModule.class };

  public StorageModule$$ModuleAdapter() {
    super(StorageModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  @Override public StorageModule newModule() {
    return new StorageModule();
  }
}
