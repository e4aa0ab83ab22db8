/*
 * Provides the set of OkHttp interceptors by asking ServiceModule for it on every get(), through a
 * static proxy that rejects null.
 */
package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

/**
 * The Set<Interceptor> comes wholly from ServiceModule; this factory takes no other dependencies.
 */
public final class InterceptorSetFactory implements Factory<Set<Interceptor>> {
  private final ServiceModule module;

  public InterceptorSetFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    // Each call reaches the module again; whether a new Set is built each time depends on
    // provideInterceptors.
    return proxyProvideInterceptors(module);
  }

  public static InterceptorSetFactory create(ServiceModule module) {
    return new InterceptorSetFactory(module);
  }

  public static Set<Interceptor> proxyProvideInterceptors(ServiceModule instance) {
    // An empty set passes the check; only null throws.
    return Preconditions.checkNotNull(instance.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
