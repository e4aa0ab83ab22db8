package com.lorranix.omegatvb2c.domain.usecases;

import app.session.SessionManager2;

import vc.a_2;

/**
 * Builds a LogoutUseCase from a SessionManager2.
 */
public final class ProviderUseCaseFactory implements dc.c_2<LogoutUseCase> {
  private final a_2<SessionManager2> providerProvider;

  public ProviderUseCaseFactory(a_2<SessionManager2> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ProviderUseCaseFactory create(a_2<SessionManager2> providerProvider) {
    return new ProviderUseCaseFactory(providerProvider);
  }

  @Override
  public LogoutUseCase get() {
    // Each call makes a new LogoutUseCase around whatever the provider returns.
    return new LogoutUseCase(providerProvider.get());
  }
}
