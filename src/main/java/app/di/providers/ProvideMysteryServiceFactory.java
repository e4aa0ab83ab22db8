package app.di.providers;

import api.MysteryService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * Supplies a MysteryService built from an OkHttpClient.Builder and the core EndpointConfig, both taken fresh from
 * the providers on each get().
 */
public final class ProvideMysteryServiceFactory implements Factory<MysteryService> {
    private final ApiServicesModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    private final Provider<com.lorranix.core.EndpointConfig> coreProvider;

    public ProvideMysteryServiceFactory(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public MysteryService get() {
        return proxyProvideMysteryService(module, builderProvider.get(), coreProvider.get());
    }

    public static ProvideMysteryServiceFactory create(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        return new ProvideMysteryServiceFactory(module, builderProvider, coreProvider);
    }

    /**
     * A null from provideMysteryService is reported here rather than reaching the injection
     * site.
     */
    public static MysteryService proxyProvideMysteryService(ApiServicesModule instance, OkHttpClient.Builder builder, com.lorranix.core.EndpointConfig core) {
        return Preconditions.checkNotNull(instance.provideMysteryService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
