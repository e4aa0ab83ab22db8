package com.lorranix.ngtv.di.application;

import com.lorranix.debuglogger.LoggerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.v_2;

/**
 * Same inputs as OkHttpClientFactory but delegates to provideSecondaryOkHttpClient, so the two v_2
 * bindings come from different module methods.
 */
public final class SecondaryOkHttpClientFactory implements Factory<v_2> {
  private final NetworkModule module;

  private final Provider<LoggerManager> loggerManagerProvider;

  private final Provider<InterceptorModule.InterceptorConfig> configProvider;

  public SecondaryOkHttpClientFactory(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    this.module = module;
    this.loggerManagerProvider = loggerManagerProvider;
    this.configProvider = configProvider;
  }

  /**
   * The logger is resolved before the config, following Java's left-to-right argument evaluation,
   * on every call.
   */
  @Override
  public v_2 get() {
    return proxyProvideSecondaryOkHttpClient(module, loggerManagerProvider.get(), configProvider.get());
  }

  public static SecondaryOkHttpClientFactory create(NetworkModule module,
      Provider<LoggerManager> loggerManagerProvider,
      Provider<InterceptorModule.InterceptorConfig> configProvider) {
    return new SecondaryOkHttpClientFactory(module, loggerManagerProvider, configProvider);
  }

  public static v_2 proxyProvideSecondaryOkHttpClient(NetworkModule instance,
      LoggerManager loggerManager, InterceptorModule.InterceptorConfig config) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSecondaryOkHttpClient(loggerManager, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
