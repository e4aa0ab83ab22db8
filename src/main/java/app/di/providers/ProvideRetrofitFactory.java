/*
 * Bridges ApiServicesModule.createBaseClientBuilder into a Dagger Factory with only two inputs: a
 * logging Interceptor and a DeviceHeaderInterceptor. Unlike the other OkHttpClient.Builder
 * factories here, it receives no interceptor set. get() reads both providers and calls the static
 * proxyProvideRetrofit, which null-checks the builder the module returns.
 */
package app.di.providers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.DeviceHeaderInterceptor;

/**
 * Produces an OkHttpClient.Builder through createBaseClientBuilder from a single Interceptor and a
 * DeviceHeaderInterceptor.
 */
public final class ProvideRetrofitFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    /**
     * Yields the logging Interceptor passed first.
     */
    private final Provider<Interceptor> b2cLoggingProvider;

    private final Provider<DeviceHeaderInterceptor> deviceHeaderProvider;

    public ProvideRetrofitFactory(ApiServicesModule module, Provider<Interceptor> b2cLoggingProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        this.module = module;
        this.b2cLoggingProvider = b2cLoggingProvider;
        this.deviceHeaderProvider = deviceHeaderProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // The logging interceptor goes first and the device header second, matching
        // createBaseClientBuilder's parameters.
        return proxyProvideRetrofit(module, b2cLoggingProvider.get(), deviceHeaderProvider.get());
    }

    public static ProvideRetrofitFactory create(ApiServicesModule module, Provider<Interceptor> b2cLoggingProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        return new ProvideRetrofitFactory(module, b2cLoggingProvider, deviceHeaderProvider);
    }

    public static OkHttpClient.Builder proxyProvideRetrofit(ApiServicesModule instance, Interceptor b2cLoggingInterceptor, DeviceHeaderInterceptor deviceInterceptor) {
        // A null builder throws a NullPointerException with this message instead of reaching the
        // caller.
        return Preconditions.checkNotNull(instance.createBaseClientBuilder(b2cLoggingInterceptor, deviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
