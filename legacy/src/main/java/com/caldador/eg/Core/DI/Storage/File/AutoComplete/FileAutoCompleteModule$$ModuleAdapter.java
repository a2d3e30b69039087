/*
 * Connects FileAutoCompleteModule's three provider methods to Dagger's runtime object graph for
 * the file-based autocomplete stack. The service depends on a repository, the repository on both a
 * mapper and a GsonService, and the mapper on the Context qualified with @ApplicationContext. Each
 * adapter's attach resolves its dependency keys through the Linker, getDependencies reports them
 * for validation, and get forwards their instances to the module method. None of the three
 * bindings is a singleton, so every get call builds a new object, and every instance of any object
 * that depends on it gets a fresh one.
 */
package com.caldador.eg.Core.DI.Storage.File.AutoComplete;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain FileAutoCompleteModule} instances.
 */
public final class FileAutoCompleteModule$$ModuleAdapter extends ModuleAdapter<FileAutoCompleteModule> {
  /**
   * Only FileAutoCompleteService is listed as an injectable entry point; the repository and mapper
   * are reachable only as its dependencies.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FileAutoCompleteModule$$ModuleAdapter() {
    // complete=false lets the GsonService and @ApplicationContext Context bindings come from other
    // modules without failing validation.
    super(FileAutoCompleteModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public FileAutoCompleteModule newModule() {
    return new FileAutoCompleteModule();
  }

  @Override
  public void getBindings(BindingsGroup map, FileAutoCompleteModule module) {
    // The three keys here must equal the strings requested in the attach methods below, or the
    // service and repository adapters cannot link.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService", new ProvideFileAutoCompleteServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository", new ProvideFileAutoCompleteRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper", new ProvideFileAutoCompleteMapperProvidesAdapter(module));
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FileAutoCompleteService} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule#provideFileAutoCompleteService}.
   */
  public static final class ProvideFileAutoCompleteServiceProvidesAdapter extends ProvidesBinding<FileAutoCompleteService> implements Provider<FileAutoCompleteService> {
    private Binding<FileAutoCompleteRepository> repository;
    private final FileAutoCompleteModule module;

    public ProvideFileAutoCompleteServiceProvidesAdapter(FileAutoCompleteModule module) {
      // The singleton flag is false, so each service gets a newly built repository.
      super("com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService", false, "com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule", "provideFileAutoCompleteService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      repository = (Binding<FileAutoCompleteRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository", FileAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repository);
    }

    @Override
    public FileAutoCompleteService get() {
      return module.provideFileAutoCompleteService(repository.get());
    }
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FileAutoCompleteRepository} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule#provideFileAutoCompleteRepository}.
   */
  public static final class ProvideFileAutoCompleteRepositoryProvidesAdapter extends ProvidesBinding<FileAutoCompleteRepository> implements Provider<FileAutoCompleteRepository> {
    private Binding<FileAutoCompleteMapper> mapper;
    private Binding<GsonService> gsonService;
    private final FileAutoCompleteModule module;

    public ProvideFileAutoCompleteRepositoryProvidesAdapter(FileAutoCompleteModule module) {
      super("com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository", false, "com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule", "provideFileAutoCompleteRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      mapper = (Binding<FileAutoCompleteMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper", FileAutoCompleteModule.class, getClass().getClassLoader());
      // GsonService is not bound in this module, so this request only succeeds if a module
      // included elsewhere in the graph provides it.
      gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", FileAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapper);
      // Both dependencies must be reported, or validation would miss an unbound GsonService until
      // get fails.
      getBindings.add(gsonService);
    }

    @Override
    public FileAutoCompleteRepository get() {
      // The arguments follow the module method's order, mapper first and then GsonService.
      return module.provideFileAutoCompleteRepository(mapper.get(), gsonService.get());
    }
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FileAutoCompleteMapper} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule#provideFileAutoCompleteMapper}.
   */
  public static final class ProvideFileAutoCompleteMapperProvidesAdapter extends ProvidesBinding<FileAutoCompleteMapper> implements Provider<FileAutoCompleteMapper> {
    private Binding<Context> context;
    private final FileAutoCompleteModule module;

    public ProvideFileAutoCompleteMapperProvidesAdapter(FileAutoCompleteModule module) {
      // Unlike the favourite-company mapper, this mapper is not a singleton, so each repository
      // gets its own FileAutoCompleteMapper.
      super("com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper", false, "com.caldador.eg.Core.DI.Storage.File.AutoComplete.FileAutoCompleteModule", "provideFileAutoCompleteMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The key carries the ApplicationContext qualifier with empty parentheses, and it must match
      // exactly the key under which the application Context is provided; an unqualified Context
      // binding does not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", FileAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public FileAutoCompleteMapper get() {
      return module.provideFileAutoCompleteMapper(context.get());
    }
  }
}
