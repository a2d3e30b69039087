/*
 * Registers three bindings with a Dagger 1 object graph: a CompanyReviewService is built from a
 * CompanyReviewRepository, and the repository is built from a CompanyReviewMapper. The mapper
 * takes seven services that other modules provide. getBindings gives the graph one adapter per
 * type. The linker then calls each adapter's attach to resolve its dependency keys,
 * getDependencies to report them for validation, and get to build an instance. A request for the
 * service walks service, repository, mapper in turn, and each level creates a new object because
 * no adapter is marked singleton.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CompanyReviewModule$$ModuleAdapter extends ModuleAdapter<CompanyReviewModule> {
    /**
     * The single entry-point key of this module; the members/ prefix makes it a members-injection
     * key for CompanyReviewService, matching injects on the module annotation.
     */
    private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService" };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    /**
     * Empty because the module includes no other module; its outside dependencies must come from
     * modules combined with it in the same graph.
     */
    private static final Class<?>[] INCLUDES = {};

    public CompanyReviewModule$$ModuleAdapter() {
        // Passes overrides false, complete false and library false; complete false lets the module
        // depend on bindings such as Context and HttpClient that it does not provide itself.
        super(CompanyReviewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
    }

    @Override
    public CompanyReviewModule newModule() {
        // The module holds no state, so one plain instance serves all three adapters.
        return new CompanyReviewModule();
    }

    @Override
    public void getBindings(BindingsGroup bindings, CompanyReviewModule module) {
        // Keys are bare fully qualified type names with no qualifier, so another module
        // contributing the same key without overriding would collide with these.
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService", new ProvideReviewServiceProvidesAdapter(module));
        // The repository adapter has a 2 suffix because the service and the repository both come
        // from module methods named provideReviewService, which differ only in parameter type.
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository", new ProvideReviewServiceProvidesAdapter2(module));
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper", new ProvideReviewMapperProvidesAdapter(module));
    }

    /**
     * A {@code Binding<CompanyReviewService>} which implements
     * {@link Provider#get()} by invoking {@link CompanyReviewModule#provideReviewService}.
     */
    public static final class ProvideReviewServiceProvidesAdapter extends ProvidesBinding<CompanyReviewService>
            implements Provider<CompanyReviewService> {
        /**
         * The module instance shared with the other adapters through getBindings.
         */
        private final CompanyReviewModule module;
        /**
         * Null until attach runs, so get must not be called before the graph is linked.
         */
        private Binding<CompanyReviewRepository> companyReviewRepository;

        public ProvideReviewServiceProvidesAdapter(CompanyReviewModule module) {
            // Arguments are the provided key, singleton false, and the declaring module class and
            // method that identify where the binding comes from.
            super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.CompanyReviewService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyReviewModule", "provideReviewService");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // Requests the repository key with this module as the requester and this adapter's
            // class loader; inside this module that key resolves to
            // ProvideReviewServiceProvidesAdapter2.
            companyReviewRepository = (Binding<CompanyReviewRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository", CompanyReviewModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the repository lets the graph check the chain down to the mapper;
            // injectMembersBindings stays empty because nothing here is field-injected.
            getBindings.add(companyReviewRepository);
        }

        @Override
        public CompanyReviewService get() {
            // Each call asks the repository binding for a new repository, which in turn builds a
            // new mapper, so one service request creates three objects.
            return module.provideReviewService(companyReviewRepository.get());
        }
    }

    /**
     * A {@code Binding<CompanyReviewRepository>} which implements
     * {@link Provider#get()} by invoking {@link CompanyReviewModule#provideReviewService(CompanyReviewMapper)}.
     */
    public static final class ProvideReviewServiceProvidesAdapter2 extends ProvidesBinding<CompanyReviewRepository>
            implements Provider<CompanyReviewRepository> {
        private final CompanyReviewModule module;
        /**
         * Filled by attach; it is the only dependency of the repository provider.
         */
        private Binding<CompanyReviewMapper> companyReviewMapper;

        public ProvideReviewServiceProvidesAdapter2(CompanyReviewModule module) {
            // Records provideReviewService as the method name because the repository provider is
            // the overload of that name that takes a CompanyReviewMapper.
            super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.CompanyReviewRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyReviewModule", "provideReviewService");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // Resolves to ProvideReviewMapperProvidesAdapter within this module.
            companyReviewMapper = (Binding<CompanyReviewMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper", CompanyReviewModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Only the mapper is reported, so validation of this binding then depends on the
            // mapper's own seven dependencies.
            getBindings.add(companyReviewMapper);
        }

        @Override
        public CompanyReviewRepository get() {
            // The CompanyReviewMapper argument selects the repository-returning overload of
            // provideReviewService at compile time.
            return module.provideReviewService(companyReviewMapper.get());
        }
    }

    /**
     * A {@code Binding<CompanyReviewMapper>} which implements
     * {@link Provider#get()} by invoking {@link CompanyReviewModule#provideReviewMapper}.
     */
    public static final class ProvideReviewMapperProvidesAdapter extends ProvidesBinding<CompanyReviewMapper>
            implements Provider<CompanyReviewMapper> {
        private final CompanyReviewModule module;
        /**
         * There is one binding per parameter of provideReviewMapper, and attach sets all of them;
         * the module provides none of them itself, which is why it is declared incomplete.
         */
        private Binding<Context> context;
        private Binding<HttpClient> httpClient;
        private Binding<LanguageService> languageService;
        private Binding<LoggerService> loggerService;
        private Binding<GsonService> gsonService;
        /**
         * Typed as the AES service but bound in attach through the YellowEncryption qualifier, so
         * an unqualified AESEncryptionService binding does not satisfy it.
         */
        private Binding<AESEncryptionService> yellowEncryptionService;
        private Binding<EntityEncryptionService> yellowEntityEncryptionService;

        public ProvideReviewMapperProvidesAdapter(CompanyReviewModule module) {
            super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.CompanyReviewMapper", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.CompanyReviewModule", "provideReviewMapper");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // Qualified keys take the form @qualifier()/type, so only a Context bound with
            // ApplicationContext matches, not any Context.
            context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", CompanyReviewModule.class, getClass().getClassLoader());
            httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", CompanyReviewModule.class, getClass().getClassLoader());
            languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", CompanyReviewModule.class, getClass().getClassLoader());
            loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", CompanyReviewModule.class, getClass().getClassLoader());
            gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", CompanyReviewModule.class, getClass().getClassLoader());
            // The qualifier text in these two keys must match the providing module's key exactly,
            // or no binding is found for it.
            yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", CompanyReviewModule.class, getClass().getClassLoader());
            yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", CompanyReviewModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reports the same seven bindings that attach requested, so missing ones show up when
            // the graph is validated rather than on the first get.
            getBindings.add(context);
            getBindings.add(httpClient);
            getBindings.add(languageService);
            getBindings.add(loggerService);
            getBindings.add(gsonService);
            getBindings.add(yellowEncryptionService);
            getBindings.add(yellowEntityEncryptionService);
        }

        @Override
        public CompanyReviewMapper get() {
            // Each call fetches all seven values from their bindings again and passes them by
            // position, in the same parameter order as provideReviewMapper.
            return module.provideReviewMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
        }
    }
}
