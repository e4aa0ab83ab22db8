/*
 * Bridges ApiServicesModule.provideAuthB2cService into Dagger's Factory. get() resolves the
 * builder and the EndpointConfig, then passes them to the static proxyProvideAuthService, which
 * calls the module and turns a null result into an exception. create is the static entry point for
 * building the factory.
 */
package app.di.providers;

import api.AuthB2CService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * Supplies an AuthB2CService built from an OkHttpClient.Builder and the core EndpointConfig. The builder provider is
 * queried on every get().
 */
public final class ProvideAuthServiceFactory implements Factory<AuthB2CService> {
    private final ApiServicesModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    private final Provider<com.lorranix.core.EndpointConfig> coreProvider;

    public ProvideAuthServiceFactory(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public AuthB2CService get() {
        return proxyProvideAuthService(module, builderProvider.get(), coreProvider.get());
    }

    public static ProvideAuthServiceFactory create(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        return new ProvideAuthServiceFactory(module, builderProvider, coreProvider);
    }

    public static AuthB2CService proxyProvideAuthService(ApiServicesModule instance, OkHttpClient.Builder builder, com.lorranix.core.EndpointConfig core) {
        // The builder goes first and the EndpointConfig second, matching the module method's
        // parameters. A null service raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideAuthB2cService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
