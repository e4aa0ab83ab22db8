/*
 * Supplies a MonitoringManager built by AppModule.provideMonitoringManager from a Context;
 * DomainHelperFactory in this package takes a MonitoringManager provider. Each get() resolves the
 * Context and makes a fresh module call, with no caching here.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.misc.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitoringManagerFactory implements Factory<MonitoringManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores the module and provider without checking or calling them.
   */
  public MonitoringManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringManager get() {
    return proxyProvideMonitoringManager(module, contextProvider.get());
  }

  public static MonitoringManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new MonitoringManagerFactory(module, contextProvider);
  }

  public static MonitoringManager proxyProvideMonitoringManager(AppModule instance,
      Context context) {
    // A null return from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideMonitoringManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
