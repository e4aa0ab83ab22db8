/*
 * Assembles a LogSource for logging: on each get(), a debug-logger Storage and the ChannelSettings
 * are resolved from providers and passed to the network module through the static proxy.
 * LoggerManagerFactory in this package takes a LogSource provider, so a LogSource is needed before
 * a LoggerManager can be built.
 */
package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.ChannelSettings;

import javax.inject.Provider;

import logging.LogSource;
import com.lorranix.debuglogger.db.Storage;

/**
 * Binds LogSource, produced by NetworkModule.provideLogSource from Storage and
 * ChannelSettings.
 */
public final class LogSourceFactory implements Factory<LogSource> {
  private final NetworkModule module;

  private final Provider<Storage> storageProvider;

  private final Provider<ChannelSettings> settingsProvider;

  public LogSourceFactory(NetworkModule module, Provider<Storage> storageProvider,
      Provider<ChannelSettings> settingsProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LogSource get() {
    // Storage is resolved before settings; an exception in either stops construction.
    return proxyProvideLogSource(module, storageProvider.get(), settingsProvider.get());
  }

  public static LogSourceFactory create(NetworkModule module,
      Provider<Storage> storageProvider, Provider<ChannelSettings> settingsProvider) {
    return new LogSourceFactory(module, storageProvider, settingsProvider);
  }

  public static LogSource proxyProvideLogSource(NetworkModule instance, Storage storage,
      ChannelSettings settings) {
    // A null from provideLogSource raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideLogSource(storage, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
