/*
 * Registers DatabaseModule's providers with Dagger 1's runtime linker. getBindings maps seven key
 * strings to nested ProvidesBinding adapters. Each adapter resolves its own dependency keys in
 * attach, reports them in getDependencies, and calls the matching module method in get. The
 * adapters form a chain: the NewDatabase connection source needs the ORM helper, which needs the
 * old favourite company service, repository and mapper in turn, and the mapper reads the
 * OldDatabase connection source taken from DBAdapter. The application Context,
 * FileAutoCompleteService and LoggerService keys are requested here but never contributed here, so
 * another module in the graph must supply them.
 */
package com.caldador.eg.Core.DI.Storage.Database;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.DI.Storage.Database.AutoComplete.DatabaseAutoCompleteModule;
import com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule;
import com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;
import com.caldador.eg.Core.Utils.OrmliteDatabaseHelper;
import com.caldador.eg.Database.DBAdapter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DatabaseModule$$ModuleAdapter extends ModuleAdapter<DatabaseModule> {
  /**
   * Empty because DatabaseModule declares no injects entry points, so this adapter names no root
   * types for the graph to check.
   */
  private static final String[] INJECTS = new String[] { };
  /**
   * Empty: no class gets static-field injection through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { DatabaseAutoCompleteModule.class, com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule.class };

  public DatabaseModule$$ModuleAdapter() {
    // The flags match @Module(complete=false). With overrides false, a second binding for one of
    // these keys is a conflict rather than a replacement. With complete false, the graph may leave
    // the keys this module requests but does not provide to other modules.
    super(DatabaseModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  /**
   * Lets the runtime create the module when it is reached by class, for example through another
   * module's includes, rather than passed in as an instance.
   */
  @Override public DatabaseModule newModule() {
    return new DatabaseModule();
  }

  @Override public void getBindings(BindingsGroup map, DatabaseModule module) {
    // Two ConnectionSource bindings can coexist only because their Named qualifiers make distinct
    // keys: NewDatabase comes from OrmliteDatabaseHelper, and OldDatabase comes from DBAdapter.
    map.contributeProvidesBinding("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", new ProvideNewDatabaseConnectionSourceProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=OldDatabase)/com.j256.ormlite.support.ConnectionSource", new ProvideOldDatabaseConnectionSourceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Utils.OrmliteDatabaseHelper", new ProvideOrmLiteDatabaseHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Database.DBAdapter", new ProvideDbAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService", new ProvideOldFavouriteCompanyServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository", new ProvideOldFavouriteCompanyRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper", new ProvideOldFavouriteCompanyMapperProvidesAdapter(module));
  }

  /**
   * A {@code ProvidesBinding<ConnectionSource>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideNewDatabaseConnectionSourceProvidesAdapter extends ProvidesBinding<ConnectionSource> implements Provider<ConnectionSource> {
    private final DatabaseModule module;
    /**
     * Null until attach runs, so the linker must attach this binding before get is called.
     */
    private Binding<OrmliteDatabaseHelper> helper;

    public ProvideNewDatabaseConnectionSourceProvidesAdapter(DatabaseModule module) {
      // The arguments are the key, a singleton flag, and the module class and method that identify
      // the binding's source. The flag is false because the module method lacks @Singleton, so
      // each get calls the module again; the helper it reads is itself a singleton.
      super("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", false, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideNewDatabaseConnectionSource");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Records DatabaseModule as the requester; the key resolves to the binding from
      // ProvideOrmLiteDatabaseHelperProvidesAdapter.
      helper = (Binding<OrmliteDatabaseHelper>) linker.requestBinding("com.caldador.eg.Core.Utils.OrmliteDatabaseHelper", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only getBindings is filled, because the helper is passed as a provision argument and is
      // not a members-injection target.
      getBindings.add(helper);
    }

    @Override public ConnectionSource get() {
      // The first call can build the whole chain: helper, then old favourite company service,
      // repository, mapper, OldDatabase source and DBAdapter, each resolved through its own
      // adapter's get.
      return module.provideNewDatabaseConnectionSource(helper.get());
    }
  }

  /**
   * A {@code ProvidesBinding<ConnectionSource>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideOldDatabaseConnectionSourceProvidesAdapter extends ProvidesBinding<ConnectionSource> implements Provider<ConnectionSource> {
    private final DatabaseModule module;
    /**
     * Resolved in attach to the singleton DBAdapter binding, so every OldDatabase source is read
     * from one adapter object.
     */
    private Binding<DBAdapter> adapter;

    public ProvideOldDatabaseConnectionSourceProvidesAdapter(DatabaseModule module) {
      // The flag is false: each get asks DBAdapter again for its connection source instead of
      // caching the result here.
      super("@javax.inject.Named(value=OldDatabase)/com.j256.ormlite.support.ConnectionSource", false, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideOldDatabaseConnectionSource");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Uses the unqualified DBAdapter key contributed by ProvideDbAdapterProvidesAdapter.
      adapter = (Binding<DBAdapter>) linker.requestBinding("com.caldador.eg.Database.DBAdapter", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override public ConnectionSource get() {
      // No caching here; whatever DBAdapter.getConnectionSource returns is passed straight
      // through.
      return module.provideOldDatabaseConnectionSource(adapter.get());
    }
  }

  /**
   * A {@code ProvidesBinding<OrmliteDatabaseHelper>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideOrmLiteDatabaseHelperProvidesAdapter extends ProvidesBinding<OrmliteDatabaseHelper> implements Provider<OrmliteDatabaseHelper> {
    private final DatabaseModule module;
    /**
     * The Context key carries the ApplicationContext qualifier, so a plain Context binding would
     * not satisfy it.
     */
    private Binding<Context> context;
    private Binding<OldFavouriteCompanyService> oldFavouriteCompanyService;
    private Binding<FileAutoCompleteService> fileAutoCompleteService;
    private Binding<LoggerService> loggerService;

    public ProvideOrmLiteDatabaseHelperProvidesAdapter(DatabaseModule module) {
      // The flag is true to match @Singleton on provideOrmLiteDatabaseHelper, so the linker hands
      // out one helper per graph and its four dependencies are read only for that first instance.
      super("com.caldador.eg.Core.Utils.OrmliteDatabaseHelper", true, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideOrmLiteDatabaseHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Neither this key nor the FileAutoCompleteService and LoggerService keys below are
      // contributed in getBindings, so the included or sibling modules must provide them, or
      // linking fails.
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", DatabaseModule.class, getClass().getClassLoader());
      oldFavouriteCompanyService = (Binding<OldFavouriteCompanyService>) linker.requestBinding("com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService", DatabaseModule.class, getClass().getClassLoader());
      fileAutoCompleteService = (Binding<FileAutoCompleteService>) linker.requestBinding("com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService", DatabaseModule.class, getClass().getClassLoader());
      loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all four requested bindings so the linker can check that each key is bound before
      // the graph is used.
      getBindings.add(context);
      getBindings.add(oldFavouriteCompanyService);
      getBindings.add(fileAutoCompleteService);
      getBindings.add(loggerService);
    }

    @Override public OrmliteDatabaseHelper get() {
      // The argument order must follow the parameter order of provideOrmLiteDatabaseHelper. A
      // change to that signature needs the same change here and in attach.
      return module.provideOrmLiteDatabaseHelper(context.get(), oldFavouriteCompanyService.get(), fileAutoCompleteService.get(), loggerService.get());
    }
  }

  /**
   * A {@code ProvidesBinding<DBAdapter>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideDbAdapterProvidesAdapter extends ProvidesBinding<DBAdapter> implements Provider<DBAdapter> {
    private final DatabaseModule module;
    /**
     * Application-scoped Context resolved in attach; DBAdapter is built from it once.
     */
    private Binding<Context> context;

    public ProvideDbAdapterProvidesAdapter(DatabaseModule module) {
      // The flag is true to match @Singleton on provideDbAdapter, so all OldDatabase connection
      // sources come from one DBAdapter.
      super("com.caldador.eg.Database.DBAdapter", true, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideDbAdapter");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public DBAdapter get() {
      // Runs only on the first request per graph, because the singleton flag makes later calls
      // reuse that instance.
      return module.provideDbAdapter(context.get());
    }
  }

  /**
   * A {@code ProvidesBinding<OldFavouriteCompanyService>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideOldFavouriteCompanyServiceProvidesAdapter extends ProvidesBinding<OldFavouriteCompanyService> implements Provider<OldFavouriteCompanyService> {
    private final DatabaseModule module;
    /**
     * Resolved to the repository binding, which is itself unscoped, so each service gets a fresh
     * repository.
     */
    private Binding<OldFavouriteCompanyRepository> repositoryInstance;

    public ProvideOldFavouriteCompanyServiceProvidesAdapter(DatabaseModule module) {
      // The flag is false: every injection of the service runs provideOldFavouriteCompanyService
      // and produces a new object, including the one passed into the helper.
      super("com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService", false, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideOldFavouriteCompanyService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Unqualified repository key contributed by
      // ProvideOldFavouriteCompanyRepositoryProvidesAdapter.
      repositoryInstance = (Binding<OldFavouriteCompanyRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repositoryInstance);
    }

    @Override public OldFavouriteCompanyService get() {
      // Calling get here also calls the repository adapter's get, which in turn fetches the
      // singleton mapper.
      return module.provideOldFavouriteCompanyService(repositoryInstance.get());
    }
  }

  /**
   * A {@code ProvidesBinding<OldFavouriteCompanyRepository>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideOldFavouriteCompanyRepositoryProvidesAdapter extends ProvidesBinding<OldFavouriteCompanyRepository> implements Provider<OldFavouriteCompanyRepository> {
    private final DatabaseModule module;
    /**
     * The mapper binding is a singleton, so fresh repositories all wrap the same mapper.
     */
    private Binding<OldFavouriteCompanyMapper> mapperInstance;

    public ProvideOldFavouriteCompanyRepositoryProvidesAdapter(DatabaseModule module) {
      // The flag is false: each request builds a new repository around the shared mapper.
      super("com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository", false, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideOldFavouriteCompanyRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      mapperInstance = (Binding<OldFavouriteCompanyMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapperInstance);
    }

    @Override public OldFavouriteCompanyRepository get() {
      // Forwards the mapper instance obtained from the linker into the module method.
      return module.provideOldFavouriteCompanyRepository(mapperInstance.get());
    }
  }

  /**
   * A {@code ProvidesBinding<OldFavouriteCompanyMapper>} with a constructor that takes the
   * module needed to satisfy {@link #get()}.
   */
  public static final class ProvideOldFavouriteCompanyMapperProvidesAdapter extends ProvidesBinding<OldFavouriteCompanyMapper> implements Provider<OldFavouriteCompanyMapper> {
    private final DatabaseModule module;
    private Binding<Context> context;
    /**
     * Filled from the OldDatabase key, not NewDatabase, so the mapper reads through DBAdapter
     * rather than the ORM helper.
     */
    private Binding<ConnectionSource> connectionSource;

    public ProvideOldFavouriteCompanyMapperProvidesAdapter(DatabaseModule module) {
      // The flag is true to match @Singleton on provideOldFavouriteCompanyMapper, so only one
      // mapper per graph is created.
      super("com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper", true, "com.caldador.eg.Core.DI.Storage.Database.DatabaseModule", "provideOldFavouriteCompanyMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", DatabaseModule.class, getClass().getClassLoader());
      // The exact qualified string "@javax.inject.Named(value=OldDatabase)/..." must match the key
      // registered in getBindings; otherwise the request would resolve to nothing.
      connectionSource = (Binding<ConnectionSource>) linker.requestBinding("@javax.inject.Named(value=OldDatabase)/com.j256.ormlite.support.ConnectionSource", DatabaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both the Context and the OldDatabase source, so a missing ApplicationContext
      // binding surfaces during linking.
      getBindings.add(context);
      getBindings.add(connectionSource);
    }

    @Override public OldFavouriteCompanyMapper get() {
      // The argument order follows the module method: the Context first, then the connection
      // source.
      return module.provideOldFavouriteCompanyMapper(context.get(), connectionSource.get());
    }
  }
}
