package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.ChannelSettings;

import javax.inject.Provider;

import logging.LogSource;
import com.lorranix.debuglogger.db.Storage;

/**
 * Binds LogSource, produced by NetworkModule.provideChannelRepository from Storage and
 * ChannelSettings.
 */
public final class ChannelRepositoryFactory implements Factory<LogSource> {
  private final NetworkModule module;

  private final Provider<Storage> storageProvider;

  private final Provider<ChannelSettings> settingsProvider;

  public ChannelRepositoryFactory(NetworkModule module, Provider<Storage> storageProvider,
      Provider<ChannelSettings> settingsProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Storage is resolved before ChannelSettings, and both are fetched again on each call.
   */
  @Override
  public LogSource get() {
    return proxyProvideChannelRepository(module, storageProvider.get(), settingsProvider.get());
  }

  public static ChannelRepositoryFactory create(NetworkModule module,
      Provider<Storage> storageProvider, Provider<ChannelSettings> settingsProvider) {
    return new ChannelRepositoryFactory(module, storageProvider, settingsProvider);
  }

  public static LogSource proxyProvideChannelRepository(NetworkModule instance, Storage storage,
      ChannelSettings settings) {
    // A null LogSource throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChannelRepository(storage, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
