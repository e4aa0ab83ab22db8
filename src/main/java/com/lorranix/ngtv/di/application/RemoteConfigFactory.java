/*
 * Holds only a static helper that gets AppLogger.Config from ServiceModule.provideRemoteConfig,
 * throwing NullPointerException if it returns null.
 */
package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import logging.AppLogger;

public abstract class RemoteConfigFactory implements Factory<AppLogger.Config> {
  public static AppLogger.Config proxyProvideRemoteConfig(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
