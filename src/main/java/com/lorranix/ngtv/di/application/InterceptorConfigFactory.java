/*
 * Supplies the InterceptorConfig by calling NetworkModule.provideInterceptorConfig each time get()
 * runs; no other dependencies are involved.
 */
package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;

public final class InterceptorConfigFactory implements Factory<InterceptorModule.InterceptorConfig> {
  private final NetworkModule module;

  public InterceptorConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public InterceptorModule.InterceptorConfig get() {
    return proxyProvideAppConfig(module);
  }

  public static InterceptorConfigFactory create(NetworkModule module) {
    return new InterceptorConfigFactory(module);
  }

  public static InterceptorModule.InterceptorConfig proxyProvideAppConfig(NetworkModule instance) {
    // Unlike the other factories here, no checkNotNull wraps this call, so a null from the module
    // is returned as is.
    return instance.provideInterceptorConfig();
  }
}
