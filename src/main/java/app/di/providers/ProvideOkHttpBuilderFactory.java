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

    private final Provider<Interceptor> httpLogProvider;

    private final Provider<Interceptor> b2cLoggingProvider;

    private final Provider<DeviceHeaderInterceptor> deviceHeaderProvider;

    /**
     * Both single Interceptor providers have the same type, so only their position tells them apart.
     * Swapping them still compiles but crosses the wiring.
     */
    public ProvideOkHttpBuilderFactory(B2cApiModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Interceptor> httpLogProvider, Provider<Interceptor> b2cLoggingProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        this.module = module;
        this.interceptorsProvider = interceptorsProvider;
        this.httpLogProvider = httpLogProvider;
        this.b2cLoggingProvider = b2cLoggingProvider;
        this.deviceHeaderProvider = deviceHeaderProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Providers are queried in argument order, once per get().
        return proxyProvideOkHttpBuilder(module, interceptorsProvider.get(), httpLogProvider.get(), b2cLoggingProvider.get(), deviceHeaderProvider.get());
    }

    public static ProvideOkHttpBuilderFactory create(B2cApiModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Interceptor> httpLogProvider, Provider<Interceptor> b2cLoggingProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        return new ProvideOkHttpBuilderFactory(module, interceptorsProvider, httpLogProvider, b2cLoggingProvider, deviceHeaderProvider);
    }

    /**
     * The first single Interceptor is the debug logger's HTTP log and the second the logcat log.
     * The DeviceHeaderInterceptor is passed last.
     */
    public static OkHttpClient.Builder proxyProvideOkHttpBuilder(B2cApiModule instance, Set<Interceptor> interceptors, Interceptor httpLogInterceptor, Interceptor b2cLoggingInterceptor, DeviceHeaderInterceptor deviceInterceptor) {
        return Preconditions.checkNotNull(instance.createOkHttpClientBuilder(interceptors, httpLogInterceptor, b2cLoggingInterceptor, deviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
