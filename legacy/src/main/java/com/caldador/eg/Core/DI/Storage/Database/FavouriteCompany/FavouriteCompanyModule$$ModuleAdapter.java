/*
 * Connects FavouriteCompanyModule's three provider methods to Dagger's runtime object graph, so
 * the graph can build the favourite-company service, repository and mapper. getBindings registers
 * one adapter per type key. Each adapter's attach asks the Linker for its single dependency,
 * getDependencies reports that dependency for graph validation, and get passes the dependency's
 * current instance to the matching module method. The chain runs from the service to the
 * repository, then the mapper, then the ConnectionSource qualified "NewDatabase". attach must run
 * before get, because each dependency field stays null until it is linked.
 */
package com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain FavouriteCompanyModule} instances.
 */
public final class FavouriteCompanyModule$$ModuleAdapter extends ModuleAdapter<FavouriteCompanyModule> {
  /**
   * The "members/" prefix marks a members-injection key, which makes FavouriteCompanyService an
   * entry point that this module's graph can inject directly.
   */
  private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FavouriteCompanyModule$$ModuleAdapter() {
    // The arguments are the injects list, the static injections, overrides=false, the includes,
    // complete=false and library=false. complete=false lets the named ConnectionSource come from
    // another module without failing validation.
    super(FavouriteCompanyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public FavouriteCompanyModule newModule() {
    return new FavouriteCompanyModule();
  }

  @Override
  public void getBindings(BindingsGroup map, FavouriteCompanyModule module) {
    // These keys are plain class names with no qualifier, and they must equal the strings that the
    // adapters below pass to requestBinding, or linking fails.
    map.contributeProvidesBinding("com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService", new ProvideFavouriteCompanyServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository", new ProvideFavouriteCompanyRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper", new ProvideFavouriteCompanyMapperProvidesAdapter(module));
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FavouriteCompanyService} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule#provideFavouriteCompanyService}.
   */
  public static final class ProvideFavouriteCompanyServiceProvidesAdapter extends ProvidesBinding<FavouriteCompanyService> implements Provider<FavouriteCompanyService> {
    private Binding<FavouriteCompanyRepository> repositoryInstance;
    private final FavouriteCompanyModule module;

    public ProvideFavouriteCompanyServiceProvidesAdapter(FavouriteCompanyModule module) {
      // The second argument is the singleton flag, and here it is false, so every get builds a new
      // service.
      super("com.caldador.eg.Core.Service.Storage.Database.FavouriteCompanyService", false, "com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule", "provideFavouriteCompanyService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The Linker resolves the repository key to the repository adapter below;
      // FavouriteCompanyModule.class names the class that needs it when a link error is reported.
      repositoryInstance = (Binding<FavouriteCompanyRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository", FavouriteCompanyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph check that the repository is bound and look for
      // cycles before get is ever called.
      getBindings.add(repositoryInstance);
    }

    @Override
    public FavouriteCompanyService get() {
      // The repository binding is not a singleton, so each service receives a new repository, but
      // all of those repositories share the one cached mapper.
      return module.provideFavouriteCompanyService(repositoryInstance.get());
    }
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FavouriteCompanyRepository} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule#provideFavouriteCompanyRepository}.
   */
  public static final class ProvideFavouriteCompanyRepositoryProvidesAdapter extends ProvidesBinding<FavouriteCompanyRepository> implements Provider<FavouriteCompanyRepository> {
    private Binding<FavouriteCompanyMapper> mapperInstance;
    private final FavouriteCompanyModule module;

    public ProvideFavouriteCompanyRepositoryProvidesAdapter(FavouriteCompanyModule module) {
      super("com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository", false, "com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule", "provideFavouriteCompanyRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      mapperInstance = (Binding<FavouriteCompanyMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper", FavouriteCompanyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapperInstance);
    }

    @Override
    public FavouriteCompanyRepository get() {
      // mapperInstance.get() returns the cached singleton, so every repository wraps the same
      // FavouriteCompanyMapper.
      return module.provideFavouriteCompanyRepository(mapperInstance.get());
    }
  }

  /**
   * A {@linkplain ProvidesBinding binding} for {@code FavouriteCompanyMapper} which
   * delegates to {@link com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule#provideFavouriteCompanyMapper}.
   */
  public static final class ProvideFavouriteCompanyMapperProvidesAdapter extends ProvidesBinding<FavouriteCompanyMapper> implements Provider<FavouriteCompanyMapper> {
    private Binding<ConnectionSource> connectionSource;
    private final FavouriteCompanyModule module;

    public ProvideFavouriteCompanyMapperProvidesAdapter(FavouriteCompanyModule module) {
      // The singleton flag is true here, matching @Singleton on the module method, so the first
      // mapper built is cached and reused for the life of the graph.
      super("com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper", true, "com.caldador.eg.Core.DI.Storage.Database.FavouriteCompany.FavouriteCompanyModule", "provideFavouriteCompanyMapper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // The key carries the @Named("NewDatabase") qualifier, so only a ConnectionSource provided
      // under exactly that name satisfies it; an unqualified ConnectionSource binding would leave
      // this dependency unresolved.
      connectionSource = (Binding<ConnectionSource>) linker.requestBinding("@javax.inject.Named(value=NewDatabase)/com.j256.ormlite.support.ConnectionSource", FavouriteCompanyModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectionSource);
    }

    @Override
    public FavouriteCompanyMapper get() {
      return module.provideFavouriteCompanyMapper(connectionSource.get());
    }
  }
}
