/*
 * Produces a second OkHttp Interceptor from a LoggerManager and an InterceptorConfig, resolving
 * both on each get() and passing them through the static proxy to NetworkModule. The constructor
 * and create() only store the module and providers, so nothing is built until get() is called.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.debuglogger.LoggerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Same inputs as HttpLogInterceptorFactory but delegates to provideSecondaryHttpLogInterceptor, so the two Interceptor
 * bindings come from different module methods.
 */
public final class SecondaryHttpLogInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<LoggerManager> loggerManagerProvider;

  private final Provider<InterceptorModule.InterceptorConfig> configProvider;

  /**
   * There are no null checks on the arguments; a null provider fails only when get() runs.
   */
  public SecondaryHttpLogInterceptorFactory(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    this.module = module;
    this.loggerManagerProvider = loggerManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Interceptor get() {
    // LoggerManager is resolved before the config; if either provider throws, the module is not
    // reached.
    return proxyProvideSecondaryHttpLogInterceptor(module, loggerManagerProvider.get(), configProvider.get());
  }

  public static SecondaryHttpLogInterceptorFactory create(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    return new SecondaryHttpLogInterceptorFactory(module, loggerManagerProvider, configProvider);
  }

  public static Interceptor proxyProvideSecondaryHttpLogInterceptor(NetworkModule instance,
      LoggerManager loggerManager, InterceptorModule.InterceptorConfig config) {
    // A null Interceptor from provideSecondaryHttpLogInterceptor throws NullPointerException with
    // this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideSecondaryHttpLogInterceptor(loggerManager, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
