package com.lorranix.omegatvb2c.domain.usecases;

import app.session.SessionManager2;

import javax.inject.Provider;

/**
 * Builds a LogoutUseCase from a SessionManager2.
 */
public final class ProviderUseCaseFactory implements dagger.internal.Factory<LogoutUseCase> {
  private final Provider<SessionManager2> sessionManagerProvider;

  public ProviderUseCaseFactory(Provider<SessionManager2> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static ProviderUseCaseFactory create(Provider<SessionManager2> sessionManagerProvider) {
    return new ProviderUseCaseFactory(sessionManagerProvider);
  }

  @Override
  public LogoutUseCase get() {
    // Each call makes a new LogoutUseCase around whatever the provider returns.
    return new LogoutUseCase(sessionManagerProvider.get());
  }
}
