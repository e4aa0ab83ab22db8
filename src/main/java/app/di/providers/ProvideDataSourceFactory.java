/*
 * Supplies the ApiService from B2cApiModule.createB2cService as a Dagger Factory. Each get() asks
 * its three providers for an OkHttpClient.Builder, a SessionInterceptor and the core
 * EndpointConfig, in that order. It hands them to the static proxyProvideDataSource, which calls
 * the module and throws if it gets null back. create builds the factory from the module and the
 * providers.
 */
package app.di.providers;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.SessionInterceptor;

import okhttp3.OkHttpClient;

public final class ProvideDataSourceFactory implements Factory<ApiService> {
    private final B2cApiModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    private final Provider<SessionInterceptor> sessionInterceptorProvider;

    private final Provider<com.lorranix.core.EndpointConfig> coreProvider;

    public ProvideDataSourceFactory(B2cApiModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.sessionInterceptorProvider = sessionInterceptorProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public ApiService get() {
        return proxyProvideDataSource(module, builderProvider.get(), sessionInterceptorProvider.get(), coreProvider.get());
    }

    public static ProvideDataSourceFactory create(B2cApiModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<com.lorranix.core.EndpointConfig> coreProvider) {
        return new ProvideDataSourceFactory(module, builderProvider, sessionInterceptorProvider, coreProvider);
    }

    public static ApiService proxyProvideDataSource(B2cApiModule instance, OkHttpClient.Builder builder, SessionInterceptor sessionInterceptor, com.lorranix.core.EndpointConfig core) {
        // The argument order must match createB2cService: builder, session interceptor, then
        // EndpointConfig. A null service becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createB2cService(builder, sessionInterceptor, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
