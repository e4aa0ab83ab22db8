package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;

public final class AppConfigFactory implements Factory<InterceptorModule.InterceptorConfig> {
  private final NetworkModule module;

  public AppConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public InterceptorModule.InterceptorConfig get() {
    return proxyProvideAppConfig(module);
  }

  public static AppConfigFactory create(NetworkModule module) {
    return new AppConfigFactory(module);
  }

  /**
   * Unlike the sibling providers there is no null check, so a null InterceptorConfig is returned
   * to the caller as is.
   */
  public static InterceptorModule.InterceptorConfig proxyProvideAppConfig(NetworkModule instance) {
    return instance.provideInterceptorConfig();
  }
}
