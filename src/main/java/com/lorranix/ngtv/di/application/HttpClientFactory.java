package com.lorranix.ngtv.di.application;

import com.lorranix.debuglogger.LoggerManager;

/**
 * Supplies an okhttp3.v_2 from HttpModule using a LoggerManager and an
 * InterceptorModule.InterceptorConfig. Each get() reads both providers and calls provideHttpClient
 * again, holding nothing here.
 */
public final class HttpClientFactory implements dc.c_2<okhttp3.v_2> {
    private final HttpModule module;
    private final vc.a_2<LoggerManager> loggerProvider;
    private final vc.a_2<InterceptorModule.InterceptorConfig> interceptorProvider;

    public HttpClientFactory(HttpModule module, vc.a_2<LoggerManager> loggerProvider, vc.a_2<InterceptorModule.InterceptorConfig> interceptorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static HttpClientFactory create(HttpModule module, vc.a_2<LoggerManager> loggerProvider, vc.a_2<InterceptorModule.InterceptorConfig> interceptorProvider) {
        return new HttpClientFactory(module, loggerProvider, interceptorProvider);
    }

    /**
     * The argument order, logger then interceptor config, matches provideHttpClient. Keep both in
     * step.
     */
    public static okhttp3.v_2 proxyProvideHttpClient(HttpModule instance, LoggerManager logger, InterceptorModule.InterceptorConfig interceptorConfig) {
        return dc.e_2.c(instance.provideHttpClient(logger, interceptorConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public okhttp3.v_2 get() {
        return proxyProvideHttpClient(module, loggerProvider.get(), interceptorProvider.get());
    }
}
