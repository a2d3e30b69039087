/*
 * Gives Dagger's runtime the FileModule manifest, which contributes no bindings of its own and
 * only pulls in FileAutoCompleteModule.
 */
package com.caldador.eg.Core.DI.Storage.File;

import com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@linkplain FileModule} instances.
 */
public final class FileModule$$ModuleAdapter extends ModuleAdapter<FileModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Listing FileAutoCompleteModule here makes the graph load its adapter and bindings whenever
   * FileModule is installed.
   */
  private static final Class<?>[] INCLUDES = { FileAutoCompleteModule.class, };

  public FileModule$$ModuleAdapter() {
    super(FileModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public FileModule newModule() {
    return new FileModule();
  }
}
