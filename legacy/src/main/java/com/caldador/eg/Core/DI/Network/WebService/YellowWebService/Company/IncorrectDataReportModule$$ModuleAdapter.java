/*
 * Wires an IncorrectDataReportService into a Dagger 1 object graph through three bindings. The
 * service needs an IncorrectDataReportRepository, the repository needs an
 * IncorrectDataReportMapper, and the mapper needs seven services taken from other modules. The
 * graph first gets the adapters from getBindings. It then links each adapter with attach, collects
 * its dependencies with getDependencies, and finally calls get. Since no adapter is a singleton,
 * each request for the service builds a fresh mapper, repository and service in that order of
 * dependency.
 */
package com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper;
import com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository;
import com.caldador.eg.Core.Service.Android.LanguageService;
import com.caldador.eg.Core.Service.Encryption.AESEncryptionService;
import com.caldador.eg.Core.Service.Encryption.EntityEncryptionService;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;
import com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService;
import com.caldador.eg.Core.Utils.HttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class IncorrectDataReportModule$$ModuleAdapter extends ModuleAdapter<IncorrectDataReportModule> {
    /**
     * The one entry point, a members-injection key for IncorrectDataReportService that mirrors
     * injects on the module annotation.
     */
    private static final String[] INJECTS = { "members/com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService" };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    /**
     * No included modules, so the Context, HttpClient and other mapper inputs must be supplied by
     * modules added to the same graph.
     */
    private static final Class<?>[] INCLUDES = {};

    public IncorrectDataReportModule$$ModuleAdapter() {
        // The false flags mean this module does not override other bindings, is incomplete on its
        // own, and is not a library module.
        super(IncorrectDataReportModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
    }

    @Override
    public IncorrectDataReportModule newModule() {
        // IncorrectDataReportModule keeps no fields, so this single instance is shared by every
        // adapter below.
        return new IncorrectDataReportModule();
    }

    @Override
    public void getBindings(BindingsGroup bindings, IncorrectDataReportModule module) {
        // Keys have no qualifier, so another non-overriding module that binds the same type would
        // clash with these.
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService", new ProvideIncorrectDataReportServiceProvidesAdapter(module));
        // Unlike the review module, each provider method here has its own name, so the adapter
        // names follow the method names directly.
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository", new ProvideIncorrectDataReportRepositoryProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper", new ProvideIncorrectDataReportMapperProvidesAdapter(module));
    }

    /**
     * A {@code Binding<IncorrectDataReportService>} which implements
     * {@link Provider#get()} by invoking {@link IncorrectDataReportModule#provideIncorrectDataReportService}.
     */
    public static final class ProvideIncorrectDataReportServiceProvidesAdapter extends ProvidesBinding<IncorrectDataReportService>
            implements Provider<IncorrectDataReportService> {
        /**
         * The module instance handed in by getBindings, the same one the other two adapters use.
         */
        private final IncorrectDataReportModule module;
        /**
         * Stays null until attach links it; calling get earlier would fail.
         */
        private Binding<IncorrectDataReportRepository> incorrectDataReportRepository;

        public ProvideIncorrectDataReportServiceProvidesAdapter(IncorrectDataReportModule module) {
            // The key, singleton false, and the module class and method name that identify the
            // source of this binding.
            super("com.caldador.eg.Core.Service.Network.WebService.YellowWebService.Company.IncorrectDataReportService", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.IncorrectDataReportModule", "provideIncorrectDataReportService");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // Within this module the repository key is answered by
            // ProvideIncorrectDataReportRepositoryProvidesAdapter.
            incorrectDataReportRepository = (Binding<IncorrectDataReportRepository>) linker.requestBinding("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository", IncorrectDataReportModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Only the repository is listed; injectMembersBindings is left alone because the
            // service is not field-injected here.
            getBindings.add(incorrectDataReportRepository);
        }

        @Override
        public IncorrectDataReportService get() {
            // Not cached: each call gets a new repository, and so a new mapper, before building
            // the service.
            return module.provideIncorrectDataReportService(incorrectDataReportRepository.get());
        }
    }

    /**
     * A {@code Binding<IncorrectDataReportRepository>} which implements
     * {@link Provider#get()} by invoking {@link IncorrectDataReportModule#provideIncorrectDataReportRepository}.
     */
    public static final class ProvideIncorrectDataReportRepositoryProvidesAdapter extends ProvidesBinding<IncorrectDataReportRepository>
            implements Provider<IncorrectDataReportRepository> {
        private final IncorrectDataReportModule module;
        /**
         * The repository's single dependency, set during attach.
         */
        private Binding<IncorrectDataReportMapper> incorrectDataReportMapper;

        public ProvideIncorrectDataReportRepositoryProvidesAdapter(IncorrectDataReportModule module) {
            super("com.caldador.eg.Core.Repository.Network.WebService.YellowWebService.Company.IncorrectDataReportRepository", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.IncorrectDataReportModule", "provideIncorrectDataReportRepository");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // Resolved by ProvideIncorrectDataReportMapperProvidesAdapter in this module.
            incorrectDataReportMapper = (Binding<IncorrectDataReportMapper>) linker.requestBinding("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper", IncorrectDataReportModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Listing the mapper makes validation follow on to the mapper's seven dependencies.
            getBindings.add(incorrectDataReportMapper);
        }

        @Override
        public IncorrectDataReportRepository get() {
            // Builds a new repository around a mapper freshly built for this call.
            return module.provideIncorrectDataReportRepository(incorrectDataReportMapper.get());
        }
    }

    /**
     * A {@code Binding<IncorrectDataReportMapper>} which implements
     * {@link Provider#get()} by invoking {@link IncorrectDataReportModule#provideIncorrectDataReportMapper}.
     */
    public static final class ProvideIncorrectDataReportMapperProvidesAdapter extends ProvidesBinding<IncorrectDataReportMapper>
            implements Provider<IncorrectDataReportMapper> {
        private final IncorrectDataReportModule module;
        /**
         * One field per parameter of provideIncorrectDataReportMapper, all assigned in attach;
         * none is provided by this module.
         */
        private Binding<Context> context;
        private Binding<HttpClient> httpClient;
        private Binding<LanguageService> languageService;
        private Binding<LoggerService> loggerService;
        private Binding<GsonService> gsonService;
        /**
         * Declared as AESEncryptionService but requested with the YellowEncryption qualifier, so
         * only that qualified binding can fill it.
         */
        private Binding<AESEncryptionService> yellowEncryptionService;
        private Binding<EntityEncryptionService> yellowEntityEncryptionService;

        public ProvideIncorrectDataReportMapperProvidesAdapter(IncorrectDataReportModule module) {
            super("com.caldador.eg.Core.Mapper.Network.WebService.YellowWebService.Company.IncorrectDataReportMapper", false, "com.caldador.eg.Core.DI.Network.WebService.YellowWebService.Company.IncorrectDataReportModule", "provideIncorrectDataReportMapper");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            // The @qualifier()/type key restricts this to the Context bound with
            // ApplicationContext.
            context = (Binding<Context>) linker.requestBinding("@com.caldador.eg.Core.DI.Android.ApplicationContext()/android.content.Context", IncorrectDataReportModule.class, getClass().getClassLoader());
            // The four unqualified keys below match any module that binds these types without a
            // qualifier.
            httpClient = (Binding<HttpClient>) linker.requestBinding("com.caldador.eg.Core.Utils.HttpClient", IncorrectDataReportModule.class, getClass().getClassLoader());
            languageService = (Binding<LanguageService>) linker.requestBinding("com.caldador.eg.Core.Service.Android.LanguageService", IncorrectDataReportModule.class, getClass().getClassLoader());
            loggerService = (Binding<LoggerService>) linker.requestBinding("com.caldador.eg.Core.Service.Logger.LoggerService", IncorrectDataReportModule.class, getClass().getClassLoader());
            gsonService = (Binding<GsonService>) linker.requestBinding("com.caldador.eg.Core.Service.Network.WebService.GsonService", IncorrectDataReportModule.class, getClass().getClassLoader());
            // The qualifier part of these keys must match the providing module's key text exactly,
            // or linking finds no binding.
            yellowEncryptionService = (Binding<AESEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEncryption()/com.caldador.eg.Core.Service.Encryption.AESEncryptionService", IncorrectDataReportModule.class, getClass().getClassLoader());
            yellowEntityEncryptionService = (Binding<EntityEncryptionService>) linker.requestBinding("@com.caldador.eg.Core.DI.Network.WebService.YellowWebService.YellowEntityEncryption()/com.caldador.eg.Core.Service.Encryption.EntityEncryptionService", IncorrectDataReportModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // The same seven bindings that attach requested, reported so that gaps surface at
            // validation instead of at the first get.
            getBindings.add(context);
            getBindings.add(httpClient);
            getBindings.add(languageService);
            getBindings.add(loggerService);
            getBindings.add(gsonService);
            getBindings.add(yellowEncryptionService);
            getBindings.add(yellowEntityEncryptionService);
        }

        @Override
        public IncorrectDataReportMapper get() {
            // All seven values are fetched again on every call and passed by position, in the
            // parameter order of provideIncorrectDataReportMapper.
            return module.provideIncorrectDataReportMapper(context.get(), httpClient.get(), languageService.get(), loggerService.get(), gsonService.get(), yellowEncryptionService.get(), yellowEntityEncryptionService.get());
        }
    }
}
