/*
 * Builds a DeviceConfigHolder on demand: get() pulls a Context from the stored provider and hands
 * it, with the AppModule, to the static proxy, which calls provideDeviceConfigHolder. Nothing is
 * cached here, so each get() makes a new module call.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.common.device.DeviceConfigHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceConfigHolderFactory implements Factory<DeviceConfigHolder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DeviceConfigHolderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceConfigHolder get() {
    return proxyProvideDeviceConfigHolder(module, contextProvider.get());
  }

  public static DeviceConfigHolderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new DeviceConfigHolderFactory(module, contextProvider);
  }

  public static DeviceConfigHolder proxyProvideDeviceConfigHolder(AppModule instance,
      Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideDeviceConfigHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
