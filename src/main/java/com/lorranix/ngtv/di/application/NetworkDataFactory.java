/*
 * Binds domain.Router, produced by AppModule.provideNetworkData from an AuthConfig. Each get()
 * resolves the AuthConfig provider and calls the static proxy.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.core.AuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.Router;

import javax.inject.Provider;

/**
 * The Router here is domain.Router, a different import from the interactors.Router consumed by
 * RepositoryFactory.
 */
public final class NetworkDataFactory implements Factory<Router> {
  private final AppModule module;

  private final Provider<AuthConfig> coreProvider;

  public NetworkDataFactory(AppModule module, Provider<AuthConfig> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public Router get() {
    return proxyProvideNetworkData(module, coreProvider.get());
  }

  public static NetworkDataFactory create(AppModule module, Provider<AuthConfig> coreProvider) {
    return new NetworkDataFactory(module, coreProvider);
  }

  public static Router proxyProvideNetworkData(AppModule instance, AuthConfig core) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(instance.provideNetworkData(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
