/*
 * Builds the debug LoggerManager from the Application and a LogSource via
 * NetworkModule.provideLoggerManager. Both providers are resolved on every get(), so each call
 * also triggers whatever the LogSource provider does. The HTTP log interceptor factories in this
 * package in turn take a LoggerManager provider.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import com.lorranix.debuglogger.LoggerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.LogSource;

public final class LoggerManagerFactory implements Factory<LoggerManager> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LogSource> sourceProvider;

  public LoggerManagerFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<LogSource> sourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LoggerManager get() {
    // Application is resolved first, then the LogSource.
    return proxyProvideLoggerManager(module, applicationProvider.get(), sourceProvider.get());
  }

  public static LoggerManagerFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<LogSource> sourceProvider) {
    return new LoggerManagerFactory(module, applicationProvider, sourceProvider);
  }

  public static LoggerManager proxyProvideLoggerManager(NetworkModule instance,
      Application application, LogSource source) {
    // The result is null-checked; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideLoggerManager(application, source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
