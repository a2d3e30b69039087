/*
 * Registers the three provider bindings of DatabaseAutoCompleteModule with a Dagger 1 object
 * graph, each keyed by the fully qualified name of the type it produces. getBindings hands one
 * module instance to every adapter. The linker then calls attach on each adapter to resolve its
 * dependency by key and reads getDependencies while validating the graph; get is called after
 * that. The chain builds the service from the repository, the repository from the mapper, and the
 * mapper from the ConnectionSource qualified as NewDatabase.
 */
package com.caldador.eg.Core.DI.Storage.Database.AutoComplete;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository;
import com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link DatabaseAutoCompleteModule}.
 */
public final class DatabaseAutoCompleteModule$$ModuleAdapter
    extends ModuleAdapter<DatabaseAutoCompleteModule> {
  /**
   * The "members/" prefix makes this a members-injection key, so DatabaseAutoCompleteService is an
   * entry point that can be requested or injected from the graph, as the module's injects list
   * declares.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService" };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public DatabaseAutoCompleteModule$$ModuleAdapter() {
    // The flags after the arrays are overrides = false, complete = false and library = false,
    // mirroring the @Module annotation; complete = false lets the NewDatabase ConnectionSource be
    // bound by another module.
    super(DatabaseAutoCompleteModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public DatabaseAutoCompleteModule newModule() {
    return new DatabaseAutoCompleteModule();
  }

  /**
   * These key strings must equal the keys requested in attach, here and in any other module, so
   * renaming a class without updating its key leaves that request unresolved.
   */
  @Override public void getBindings(BindingsGroup map, DatabaseAutoCompleteModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService", new ProvideDatabaseAutoCompleteServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository", new ProvideDatabaseAutoCompleteRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper", new ProvideDatabaseAutoCompleteMapperProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding for {@link DatabaseAutoCompleteModule#provideDatabaseAutoCompleteService}.
   */
  public static final class ProvideDatabaseAutoCompleteServiceProvidesAdapter extends ProvidesBinding<DatabaseAutoCompleteService> implements Provider<DatabaseAutoCompleteService> {
    private final DatabaseAutoCompleteModule module;

    /**
     * Null until attach runs; get dereferences it, so calling get before linking throws
     * NullPointerException.
     */
    private Binding<DatabaseAutoCompleteRepository> repositoryInstance;

    public ProvideDatabaseAutoCompleteServiceProvidesAdapter(DatabaseAutoCompleteModule module) {
      super("com.caldador.eg.Core.Service.Storage.Database.DatabaseAutoCompleteService", false, "com.caldador.eg.Core.DI.Storage.Database.AutoComplete.DatabaseAutoCompleteModule", "provideDatabaseAutoCompleteService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * The cast is unchecked because requestBinding returns an untyped binding, so correctness
     * rests on the key naming DatabaseAutoCompleteRepository. The module class is passed as the
     * requester named in error messages.
     */
    @Override public void attach(Linker linker) {
      repositoryInstance = (Binding<DatabaseAutoCompleteRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository", DatabaseAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repositoryInstance);
    }

    /**
     * This binding is not singleton, so each call builds a new repository and a new service around
     * it. Two calls give two services and two repositories, yet both repositories share one mapper
     * because the mapper binding is singleton.
     */
    @Override public DatabaseAutoCompleteService get() {
      return module.provideDatabaseAutoCompleteService(repositoryInstance.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link DatabaseAutoCompleteModule#provideDatabaseAutoCompleteRepository}.
   */
  public static final class ProvideDatabaseAutoCompleteRepositoryProvidesAdapter extends ProvidesBinding<DatabaseAutoCompleteRepository> implements Provider<DatabaseAutoCompleteRepository> {
    private final DatabaseAutoCompleteModule module;

    private Binding<DatabaseAutoCompleteMapper> mapperInstance;

    public ProvideDatabaseAutoCompleteRepositoryProvidesAdapter(DatabaseAutoCompleteModule module) {
      super("com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository", false, "com.caldador.eg.Core.DI.Storage.Database.AutoComplete.DatabaseAutoCompleteModule", "provideDatabaseAutoCompleteRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      mapperInstance = (Binding<DatabaseAutoCompleteMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper", DatabaseAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapperInstance);
    }

    @Override public DatabaseAutoCompleteRepository get() {
      return module.provideDatabaseAutoCompleteRepository(mapperInstance.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link DatabaseAutoCompleteModule#provideDatabaseAutoCompleteMapper}.
   */
  public static final class ProvideDatabaseAutoCompleteMapperProvidesAdapter extends ProvidesBinding<DatabaseAutoCompleteMapper> implements Provider<DatabaseAutoCompleteMapper> {
    private final DatabaseAutoCompleteModule module;

    private Binding<ConnectionSource> connectionSource;

    public ProvideDatabaseAutoCompleteMapperProvidesAdapter(DatabaseAutoCompleteModule module) {
      // The second argument true marks this binding singleton, matching @Singleton on the provide
      // method, so one mapper exists per graph.
      super("com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper", true, "com.caldador.eg.Core.DI.Storage.Database.AutoComplete.DatabaseAutoCompleteModule", "provideDatabaseAutoCompleteMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The key puts the qualifier before the type name, so a ConnectionSource bound without
      // @Named("NewDatabase") does not match it.
      connectionSource = (Binding<ConnectionSource>) linker.requestBinding("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", DatabaseAutoCompleteModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectionSource);
    }

    @Override public DatabaseAutoCompleteMapper get() {
      return module.provideDatabaseAutoCompleteMapper(connectionSource.get());
    }
  }
}
