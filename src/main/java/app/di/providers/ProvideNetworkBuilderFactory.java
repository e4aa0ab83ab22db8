/*
 * Adapts ApiServicesModule.createMysteryClientBuilder to a Dagger Factory over five providers.
 * Each get() reads every provider once and passes the values through the static
 * proxyProvideNetworkBuilder to the module, which must not return null. Several inputs share the
 * type Interceptor, so the constructor, create and the proxy method must keep one positional
 * order: session interceptor, b2c logging, HTTP log, interceptor set, device header.
 */
package app.di.providers;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.DeviceHeaderInterceptor;
import app.session.SessionInterceptor;

/**
 * Produces an OkHttpClient.Builder through createMysteryClientBuilder. It takes the same kinds of inputs as
 * the authenticated builder but in a different order.
 */
public final class ProvideNetworkBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    private final Provider<SessionInterceptor> sessionInterceptorProvider;

    /**
     * This and httpLogProvider both yield an Interceptor: this one is the logcat log, httpLogProvider the
     * debug logger's HTTP log, so swapping them still compiles but crosses the roles.
     */
    private final Provider<Interceptor> b2cLoggingProvider;

    /**
     * Supplies the httpLogInterceptor argument, which is third in the module call.
     */
    private final Provider<Interceptor> httpLogProvider;

    /**
     * The whole set is handed to the module as one argument. Its contents are decided by whichever
     * binding supplies it.
     */
    private final Provider<Set<Interceptor>> interceptorsProvider;

    private final Provider<DeviceHeaderInterceptor> deviceHeaderProvider;

    public ProvideNetworkBuilderFactory(ApiServicesModule module, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<Interceptor> b2cLoggingProvider, Provider<Interceptor> httpLogProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        this.module = module;
        this.sessionInterceptorProvider = sessionInterceptorProvider;
        this.b2cLoggingProvider = b2cLoggingProvider;
        this.httpLogProvider = httpLogProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.deviceHeaderProvider = deviceHeaderProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Providers are asked in the order the module parameters appear. This differs from
        // ProvideRetrofitBuilderFactory, where the device header comes before the interceptor set.
        return proxyProvideNetworkBuilder(module, sessionInterceptorProvider.get(), b2cLoggingProvider.get(), httpLogProvider.get(), interceptorsProvider.get(), deviceHeaderProvider.get());
    }

    public static ProvideNetworkBuilderFactory create(ApiServicesModule module, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<Interceptor> b2cLoggingProvider, Provider<Interceptor> httpLogProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider) {
        return new ProvideNetworkBuilderFactory(module, sessionInterceptorProvider, b2cLoggingProvider, httpLogProvider, interceptorsProvider, deviceHeaderProvider);
    }

    public static OkHttpClient.Builder proxyProvideNetworkBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, Interceptor b2cLoggingInterceptor, Interceptor httpLogInterceptor, Set<Interceptor> interceptors, DeviceHeaderInterceptor deviceInterceptor) {
        // A null builder from createMysteryClientBuilder throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.createMysteryClientBuilder(sessionInterceptor, b2cLoggingInterceptor, httpLogInterceptor, interceptors, deviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
