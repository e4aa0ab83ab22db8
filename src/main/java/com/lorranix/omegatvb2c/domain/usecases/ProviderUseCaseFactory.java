/*
 * Dagger factory that keeps a B2CSessionManager provider and resolves it on each get() call. Every
 * call wraps the result in a new use case, and the provider alone decides whether the session
 * manager is shared across calls.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import app.session.B2CSessionManager;

import javax.inject.Provider;

/**
 * Builds a LogoutUseCase from a B2CSessionManager.
 */
public final class ProviderUseCaseFactory implements dagger.internal.Factory<LogoutUseCase> {
  private final Provider<B2CSessionManager> sessionManagerProvider;

  public ProviderUseCaseFactory(Provider<B2CSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static ProviderUseCaseFactory create(Provider<B2CSessionManager> sessionManagerProvider) {
    return new ProviderUseCaseFactory(sessionManagerProvider);
  }

  @Override
  public LogoutUseCase get() {
    return new LogoutUseCase(sessionManagerProvider.get());
  }
}
