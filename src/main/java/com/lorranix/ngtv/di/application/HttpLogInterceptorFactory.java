/*
 * Produces an OkHttp Interceptor by resolving a LoggerManager and an InterceptorConfig and handing
 * both to the network module. create() and the constructor only store the module and providers.
 * get() resolves them on every call, so whether the same Interceptor is reused depends on scoping
 * outside this factory.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.debuglogger.LoggerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Supplies the Interceptor built by NetworkModule.provideHttpLogInterceptor from a LoggerManager and an
 * InterceptorConfig.
 */
public final class HttpLogInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<LoggerManager> loggerManagerProvider;

  private final Provider<InterceptorModule.InterceptorConfig> configProvider;

  public HttpLogInterceptorFactory(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    this.module = module;
    this.loggerManagerProvider = loggerManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Interceptor get() {
    // The logger manager is resolved before the config; a failure in either stops the call before
    // the module is reached.
    return proxyProvideHttpLogInterceptor(module, loggerManagerProvider.get(), configProvider.get());
  }

  public static HttpLogInterceptorFactory create(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    return new HttpLogInterceptorFactory(module, loggerManagerProvider, configProvider);
  }

  public static Interceptor proxyProvideHttpLogInterceptor(NetworkModule instance,
      LoggerManager loggerManager, InterceptorModule.InterceptorConfig config) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHttpLogInterceptor(loggerManager, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
