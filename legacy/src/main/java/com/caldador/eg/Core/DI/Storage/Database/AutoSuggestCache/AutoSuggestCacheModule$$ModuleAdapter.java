/*
 * Registers the five provider bindings of AutoSuggestCacheModule with a Dagger 1 object graph. The
 * service needs both a search repository and a location repository. Each repository needs its own
 * mapper, and both mappers need the ConnectionSource qualified as NewDatabase. getBindings passes
 * one module instance to all five adapters; the linker calls attach so each adapter resolves its
 * dependencies by key, consults getDependencies while validating, and calls get afterwards. The
 * module declares no entry points and is marked library.
 */
package com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.LocationAutoSuggestCacheMapper;
import com.caldador.eg.Core.Mapper.Storage.Database.SearchAutoSuggestCacheMapper;
import com.caldador.eg.Core.Repository.Storage.Database.LocationAutoSuggestCacheRepository;
import com.caldador.eg.Core.Repository.Storage.Database.SearchAutoSuggestCacheRepository;
import com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AutoSuggestCacheModule}.
 */
public final class AutoSuggestCacheModule$$ModuleAdapter
    extends ModuleAdapter<AutoSuggestCacheModule> {
  /**
   * Empty, so the module declares no entry points; its bindings are used as dependencies of other
   * bindings rather than requested directly.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public AutoSuggestCacheModule$$ModuleAdapter() {
    // The last two flags are complete = false and library = true. library = true keeps graph
    // validation from flagging these bindings when nothing uses them, which matters because the
    // module has no entry points of its own.
    super(AutoSuggestCacheModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AutoSuggestCacheModule newModule() {
    return new AutoSuggestCacheModule();
  }

  /**
   * The repository and mapper keys contributed here are the ones the adapters below request, so
   * each string must equal the fully qualified class name exactly.
   */
  @Override public void getBindings(BindingsGroup map, AutoSuggestCacheModule module) {
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService", new ProvideAutoSuggestCacheServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.Database.SearchAutoSuggestCacheRepository", new ProvideSearchAutoSuggestCacheRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.Database.LocationAutoSuggestCacheRepository", new ProvideLocationAutoSuggestCacheRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.Database.SearchAutoSuggestCacheMapper", new ProvideSearchAutoSuggestCacheMapperProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.Database.LocationAutoSuggestCacheMapper", new ProvideLocationAutoSuggestCacheMapperProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding for {@link AutoSuggestCacheModule#provideAutoSuggestCacheService}.
   */
  public static final class ProvideAutoSuggestCacheServiceProvidesAdapter extends ProvidesBinding<AutoSuggestCacheService> implements Provider<AutoSuggestCacheService> {
    private final AutoSuggestCacheModule module;

    /**
     * Both fields stay null until attach, so get before linking throws NullPointerException.
     */
    private Binding<SearchAutoSuggestCacheRepository> searchRepository;
    private Binding<LocationAutoSuggestCacheRepository> locationRepository;

    public ProvideAutoSuggestCacheServiceProvidesAdapter(AutoSuggestCacheModule module) {
      super("com.caldador.eg.Core.Service.Storage.Database.AutoSuggestCacheService", false, "com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule", "provideAutoSuggestCacheService");
      this.module = module;
      // Each adapter repeats the module's library flag on its own binding, so the unused-binding
      // check skips it individually.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      searchRepository = (Binding<SearchAutoSuggestCacheRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.Database.SearchAutoSuggestCacheRepository", AutoSuggestCacheModule.class, getClass().getClassLoader());
      locationRepository = (Binding<LocationAutoSuggestCacheRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.Database.LocationAutoSuggestCacheRepository", AutoSuggestCacheModule.class, getClass().getClassLoader());
    }

    /**
     * Listing both repository bindings lets validation follow the service's two branches down to
     * the ConnectionSource.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(searchRepository);
      getBindings.add(locationRepository);
    }

    /**
     * Arguments are evaluated search first, then location. Neither repository is singleton, so
     * three calls build three services and six repositories, but still one search mapper and one
     * location mapper.
     */
    @Override public AutoSuggestCacheService get() {
      return module.provideAutoSuggestCacheService(searchRepository.get(), locationRepository.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link AutoSuggestCacheModule#provideSearchAutoSuggestCacheRepository}.
   */
  public static final class ProvideSearchAutoSuggestCacheRepositoryProvidesAdapter extends ProvidesBinding<SearchAutoSuggestCacheRepository> implements Provider<SearchAutoSuggestCacheRepository> {
    private final AutoSuggestCacheModule module;

    private Binding<SearchAutoSuggestCacheMapper> searchMapper;

    public ProvideSearchAutoSuggestCacheRepositoryProvidesAdapter(AutoSuggestCacheModule module) {
      // false leaves the repository binding unscoped, unlike the two mapper bindings.
      super("com.caldador.eg.Core.Repository.Storage.Database.SearchAutoSuggestCacheRepository", false, "com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule", "provideSearchAutoSuggestCacheRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Unqualified key, so it resolves to a plain SearchAutoSuggestCacheMapper binding such as
      // the one contributed in getBindings above.
      searchMapper = (Binding<SearchAutoSuggestCacheMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.Database.SearchAutoSuggestCacheMapper", AutoSuggestCacheModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(searchMapper);
    }

    @Override public SearchAutoSuggestCacheRepository get() {
      // Each call yields a new repository, while searchMapper.get() returns the same mapper every
      // time because that binding is singleton.
      return module.provideSearchAutoSuggestCacheRepository(searchMapper.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link AutoSuggestCacheModule#provideLocationAutoSuggestCacheRepository}.
   */
  public static final class ProvideLocationAutoSuggestCacheRepositoryProvidesAdapter extends ProvidesBinding<LocationAutoSuggestCacheRepository> implements Provider<LocationAutoSuggestCacheRepository> {
    private final AutoSuggestCacheModule module;

    private Binding<LocationAutoSuggestCacheMapper> locationMapper;

    public ProvideLocationAutoSuggestCacheRepositoryProvidesAdapter(AutoSuggestCacheModule module) {
      super("com.caldador.eg.Core.Repository.Storage.Database.LocationAutoSuggestCacheRepository", false, "com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule", "provideLocationAutoSuggestCacheRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Keys are the only link between adapters, so the search and location chains stay apart
      // solely because their type names differ.
      locationMapper = (Binding<LocationAutoSuggestCacheMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.Database.LocationAutoSuggestCacheMapper", AutoSuggestCacheModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(locationMapper);
    }

    @Override public LocationAutoSuggestCacheRepository get() {
      return module.provideLocationAutoSuggestCacheRepository(locationMapper.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link AutoSuggestCacheModule#provideSearchAutoSuggestCacheMapper}.
   */
  public static final class ProvideSearchAutoSuggestCacheMapperProvidesAdapter extends ProvidesBinding<SearchAutoSuggestCacheMapper> implements Provider<SearchAutoSuggestCacheMapper> {
    private final AutoSuggestCacheModule module;

    private Binding<ConnectionSource> connectionSource;

    public ProvideSearchAutoSuggestCacheMapperProvidesAdapter(AutoSuggestCacheModule module) {
      // true matches @Singleton, so the graph keeps one search mapper for its lifetime.
      super("com.caldador.eg.Core.Mapper.Storage.Database.SearchAutoSuggestCacheMapper", true, "com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule", "provideSearchAutoSuggestCacheMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // This is the same NewDatabase-qualified key the location mapper requests, so both mappers
      // receive their ConnectionSource from the one binding that key resolves to.
      connectionSource = (Binding<ConnectionSource>) linker.requestBinding("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", AutoSuggestCacheModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectionSource);
    }

    @Override public SearchAutoSuggestCacheMapper get() {
      // Runs the provide method on first demand; reuse after that comes from the singleton flag,
      // not from this adapter.
      return module.provideSearchAutoSuggestCacheMapper(connectionSource.get());
    }
  }

  /**
   * A {@code @Provides} method's binding for {@link AutoSuggestCacheModule#provideLocationAutoSuggestCacheMapper}.
   */
  public static final class ProvideLocationAutoSuggestCacheMapperProvidesAdapter extends ProvidesBinding<LocationAutoSuggestCacheMapper> implements Provider<LocationAutoSuggestCacheMapper> {
    private final AutoSuggestCacheModule module;

    private Binding<ConnectionSource> connectionSource;

    public ProvideLocationAutoSuggestCacheMapperProvidesAdapter(AutoSuggestCacheModule module) {
      super("com.caldador.eg.Core.Mapper.Storage.Database.LocationAutoSuggestCacheMapper", true, "com.caldador.eg.Core.DI.Storage.Database.AutoSuggestCache.AutoSuggestCacheModule", "provideLocationAutoSuggestCacheMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The qualifier is part of the key, so an unqualified ConnectionSource binding would not
      // satisfy it.
      connectionSource = (Binding<ConnectionSource>) linker.requestBinding("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", AutoSuggestCacheModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectionSource);
    }

    @Override public LocationAutoSuggestCacheMapper get() {
      return module.provideLocationAutoSuggestCacheMapper(connectionSource.get());
    }
  }
}
