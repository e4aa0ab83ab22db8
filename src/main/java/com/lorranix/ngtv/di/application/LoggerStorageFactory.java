/*
 * Creates the Storage used by the debug logger from a Context; LogSourceFactory and
 * DomainHelperFactory in this package both take a Storage provider. get() resolves the Context
 * each time and delegates through the static proxy.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.lorranix.debuglogger.db.Storage;

/**
 * Supplies the debug logger's Storage from AppModule.provideStorage using the injected Context.
 */
public final class LoggerStorageFactory implements Factory<Storage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LoggerStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage get() {
    return proxyProvideStorage(module, contextProvider.get());
  }

  public static LoggerStorageFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LoggerStorageFactory(module, contextProvider);
  }

  public static Storage proxyProvideStorage(AppModule instance, Context context) {
    // checkNotNull turns a null Storage from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
