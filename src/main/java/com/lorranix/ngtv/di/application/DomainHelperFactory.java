/*
 * Supplies a DomainHelper assembled by AppModule.provideDomainHelper from four dependencies: a
 * Navigator, a DeviceConfigHolder, a MonitoringManager and a debug-logger Storage. The four
 * providers are kept from construction, and each get() resolves them afresh and passes the results
 * through the static proxy. Any scoping or reuse therefore depends only on the providers handed
 * in.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.ngtv.domain.helpers.DomainHelper;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.Navigator;

import javax.inject.Provider;

import com.lorranix.debuglogger.db.Storage;

public final class DomainHelperFactory implements Factory<DomainHelper> {
  private final AppModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DeviceConfigHolder> deviceConfigProvider;

  private final Provider<MonitoringManager> monitoringProvider;

  private final Provider<Storage> storageProvider;

  public DomainHelperFactory(AppModule module, Provider<Navigator> navigatorProvider,
      Provider<DeviceConfigHolder> deviceConfigProvider,
      Provider<MonitoringManager> monitoringProvider, Provider<Storage> storageProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.monitoringProvider = monitoringProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DomainHelper get() {
    // Providers are resolved left to right: navigator, device config, monitoring, storage. If one
    // throws, the later ones are not called and no DomainHelper is built.
    return proxyProvideDomainHelper(module, navigatorProvider.get(), deviceConfigProvider.get(), monitoringProvider.get(), storageProvider.get());
  }

  public static DomainHelperFactory create(AppModule module,
      Provider<Navigator> navigatorProvider, Provider<DeviceConfigHolder> deviceConfigProvider,
      Provider<MonitoringManager> monitoringProvider, Provider<Storage> storageProvider) {
    return new DomainHelperFactory(module, navigatorProvider, deviceConfigProvider, monitoringProvider, storageProvider);
  }

  public static DomainHelper proxyProvideDomainHelper(AppModule instance, Navigator navigator,
      DeviceConfigHolder deviceConfig, MonitoringManager monitoringManager, Storage storage) {
    // A null from the module becomes a NullPointerException here rather than a null binding.
    return Preconditions.checkNotNull(instance.provideDomainHelper(navigator, deviceConfig, monitoringManager, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
