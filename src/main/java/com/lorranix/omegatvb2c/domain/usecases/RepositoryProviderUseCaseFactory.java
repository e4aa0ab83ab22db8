/*
 * Dagger factory that stores AuthRepository and B2CSessionManager providers without resolving
 * them. Each get() resolves the repository, then the session manager, and constructs a new use
 * case from the pair.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;

import app.session.B2CSessionManager;
import javax.inject.Provider;

/**
 * Builds an AuthUseCase from an AuthRepository and a B2CSessionManager.
 */
public final class RepositoryProviderUseCaseFactory implements dagger.internal.Factory<AuthUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<B2CSessionManager> sessionManagerProvider;

  public RepositoryProviderUseCaseFactory(Provider<AuthRepository> repositoryProvider,
      Provider<B2CSessionManager> sessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static RepositoryProviderUseCaseFactory create(Provider<AuthRepository> repositoryProvider,
      Provider<B2CSessionManager> sessionManagerProvider) {
    return new RepositoryProviderUseCaseFactory(repositoryProvider, sessionManagerProvider);
  }

  @Override
  public AuthUseCase get() {
    // Because this factory caches nothing, two get() calls produce two separate AuthUseCase
    // objects. They share a session manager only if the session-manager provider returns the same
    // instance.
    return new AuthUseCase(repositoryProvider.get(), sessionManagerProvider.get());
  }
}
