/*
 * Adapts HttpModule.provideHttpClient to Dagger's Factory contract. It passes the LoggerManager
 * first and the interceptor config second, and a null module result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.debuglogger.LoggerManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Supplies an Interceptor from HttpModule using a LoggerManager and an
 * InterceptorModule.InterceptorConfig. Each get() reads both providers and calls provideHttpClient
 * again, holding nothing here.
 */
public final class HttpClientFactory implements Factory<Interceptor> {
    private final HttpModule module;
    /**
     * Resolved on every get(); its value becomes the first module argument.
     */
    private final Provider<LoggerManager> loggerProvider;
    /**
     * Carries InterceptorModule.InterceptorConfig, a type nested in another module, which becomes
     * the second argument.
     */
    private final Provider<InterceptorModule.InterceptorConfig> interceptorProvider;

    public HttpClientFactory(HttpModule module, Provider<LoggerManager> loggerProvider, Provider<InterceptorModule.InterceptorConfig> interceptorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static HttpClientFactory create(HttpModule module, Provider<LoggerManager> loggerProvider, Provider<InterceptorModule.InterceptorConfig> interceptorProvider) {
        return new HttpClientFactory(module, loggerProvider, interceptorProvider);
    }

    /**
     * Although named for an HTTP client, the module method here returns an Interceptor, and so
     * does this bridge.
     */
    public static Interceptor proxyProvideHttpClient(HttpModule instance, LoggerManager logger, InterceptorModule.InterceptorConfig interceptorConfig) {
        return Preconditions.checkNotNull(instance.provideHttpClient(logger, interceptorConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Interceptor get() {
        // The logger is read before the interceptor config.
        return proxyProvideHttpClient(module, loggerProvider.get(), interceptorProvider.get());
    }
}
