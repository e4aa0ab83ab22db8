package app.di.providers;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.DeviceHeaderInterceptor;

/**
 * Builds an OkHttpClient.Builder from a set of Interceptors, two single Interceptors and a DeviceHeaderInterceptor.
 */
public final class ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final B2cApiModule module;

    private final Provider<Set<Interceptor>> interceptorsProvider;

    private final Provider<Interceptor> firstInterceptorProvider;

    private final Provider<Interceptor> secondInterceptorProvider;

    private final Provider<DeviceHeaderInterceptor> loggerProvider;

    /**
     * Both single Interceptor providers have the same type, so only their position tells them apart.
     * Swapping them still compiles but crosses the wiring.
     */
    public ProvideOkHttpBuilderFactory(B2cApiModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Interceptor> firstInterceptorProvider, Provider<Interceptor> secondInterceptorProvider, Provider<DeviceHeaderInterceptor> loggerProvider) {
        this.module = module;
        this.interceptorsProvider = interceptorsProvider;
        this.firstInterceptorProvider = firstInterceptorProvider;
        this.secondInterceptorProvider = secondInterceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Providers are queried in argument order, once per get().
        return proxyProvideOkHttpBuilder(module, interceptorsProvider.get(), firstInterceptorProvider.get(), secondInterceptorProvider.get(), loggerProvider.get());
    }

    public static ProvideOkHttpBuilderFactory create(B2cApiModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Interceptor> firstInterceptorProvider, Provider<Interceptor> secondInterceptorProvider, Provider<DeviceHeaderInterceptor> loggerProvider) {
        return new ProvideOkHttpBuilderFactory(module, interceptorsProvider, firstInterceptorProvider, secondInterceptorProvider, loggerProvider);
    }

    /**
     * The first single Interceptor becomes sessionInterceptor and the second becomes deviceInterceptor.
     * The DeviceHeaderInterceptor is passed last.
     */
    public static OkHttpClient.Builder proxyProvideOkHttpBuilder(B2cApiModule instance, Set<Interceptor> interceptors, Interceptor sessionInterceptor, Interceptor deviceInterceptor, DeviceHeaderInterceptor loggerInterceptor) {
        return Preconditions.checkNotNull(instance.createOkHttpClientBuilder(interceptors, sessionInterceptor, deviceInterceptor, loggerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
