package com.lorranix.omegatvb2c.domain.usecases;

import app.session.SessionManager2;

import javax.inject.Provider;

/**
 * Builds a LogoutUseCase from a SessionManager2.
 */
public final class ProviderUseCaseFactory implements dagger.internal.Factory<LogoutUseCase> {
  private final Provider<SessionManager2> providerProvider;

  public ProviderUseCaseFactory(Provider<SessionManager2> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ProviderUseCaseFactory create(Provider<SessionManager2> providerProvider) {
    return new ProviderUseCaseFactory(providerProvider);
  }

  @Override
  public LogoutUseCase get() {
    // Each call makes a new LogoutUseCase around whatever the provider returns.
    return new LogoutUseCase(providerProvider.get());
  }
}
