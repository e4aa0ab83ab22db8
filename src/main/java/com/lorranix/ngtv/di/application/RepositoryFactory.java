/*
 * Builds the Repository from a Router and Settings via AppModule.provideRepository. Each get()
 * resolves the router, then the settings, and hands both to the static proxy.
 */
package com.lorranix.ngtv.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.Repository;
import interactors.Router;
import domain.Settings;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  /**
   * Typed as interactors.Router, not the domain.Router that NetworkDataFactory supplies, so the
   * two factories bind different types.
   */
  private final Provider<Router> routerProvider;

  private final Provider<Settings> settingsProvider;

  public RepositoryFactory(AppModule module, Provider<Router> routerProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Repository get() {
    return proxyProvideRepository(module, routerProvider.get(), settingsProvider.get());
  }

  public static RepositoryFactory create(AppModule module, Provider<Router> routerProvider,
      Provider<Settings> settingsProvider) {
    return new RepositoryFactory(module, routerProvider, settingsProvider);
  }

  public static Repository proxyProvideRepository(AppModule instance, Router router,
      Settings settings) {
    // A null Repository from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRepository(router, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
