/*
 * Adapts ApiServicesModule.createAuthenticatedClientBuilder to a Dagger Factory. The constructor,
 * create, get() and the static proxyProvideRetrofitBuilder all carry the five inputs in one order:
 * session interceptor, b2c logging interceptor, HTTP log interceptor, device header interceptor
 * and finally the interceptor set. get() resolves each provider once, and the proxy calls the
 * module, failing on a null builder.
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
 * Produces an OkHttpClient.Builder through createAuthenticatedClientBuilder from a SessionInterceptor,
 * two Interceptors, a DeviceHeaderInterceptor and a set of Interceptors.
 */
public final class ProvideRetrofitBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    private final Provider<SessionInterceptor> sessionInterceptorProvider;

    /**
     * This and httpLogProvider both yield an Interceptor, so only their order separates them. This one becomes
     * the b2cLoggingInterceptor argument.
     */
    private final Provider<Interceptor> b2cLoggingProvider;

    /**
     * Becomes the httpLogInterceptor argument. Swapping it with b2cLoggingProvider still compiles but
     * exchanges the two roles.
     */
    private final Provider<Interceptor> httpLogProvider;

    /**
     * Passed fourth, before the interceptor set. ProvideNetworkBuilderFactory puts these two the
     * other way round, so code copied between the two needs its order checked.
     */
    private final Provider<DeviceHeaderInterceptor> deviceHeaderProvider;

    /**
     * The set goes last to the module, as a single argument.
     */
    private final Provider<Set<Interceptor>> interceptorsProvider;

    public ProvideRetrofitBuilderFactory(ApiServicesModule module, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<Interceptor> b2cLoggingProvider, Provider<Interceptor> httpLogProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider, Provider<Set<Interceptor>> interceptorsProvider) {
        this.module = module;
        this.sessionInterceptorProvider = sessionInterceptorProvider;
        this.b2cLoggingProvider = b2cLoggingProvider;
        this.httpLogProvider = httpLogProvider;
        this.deviceHeaderProvider = deviceHeaderProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Calling get() twice asks every provider again and calls the module again. The class
        // keeps no result between calls.
        return proxyProvideRetrofitBuilder(module, sessionInterceptorProvider.get(), b2cLoggingProvider.get(), httpLogProvider.get(), deviceHeaderProvider.get(), interceptorsProvider.get());
    }

    public static ProvideRetrofitBuilderFactory create(ApiServicesModule module, Provider<SessionInterceptor> sessionInterceptorProvider, Provider<Interceptor> b2cLoggingProvider, Provider<Interceptor> httpLogProvider, Provider<DeviceHeaderInterceptor> deviceHeaderProvider, Provider<Set<Interceptor>> interceptorsProvider) {
        return new ProvideRetrofitBuilderFactory(module, sessionInterceptorProvider, b2cLoggingProvider, httpLogProvider, deviceHeaderProvider, interceptorsProvider);
    }

    public static OkHttpClient.Builder proxyProvideRetrofitBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, Interceptor b2cLoggingInterceptor, Interceptor httpLogInterceptor, DeviceHeaderInterceptor deviceInterceptor, Set<Interceptor> interceptors) {
        // createAuthenticatedClientBuilder must return a builder. A null throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createAuthenticatedClientBuilder(sessionInterceptor, b2cLoggingInterceptor, httpLogInterceptor, deviceInterceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
