package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;

import app.session.SessionManager2;
import vc.a_2;

/**
 * Builds an AuthUseCase from an AuthRepository and a SessionManager2.
 */
public final class RepositoryProviderUseCaseFactory implements dc.c_2<AuthUseCase> {
  private final a_2<AuthRepository> repositoryProvider;

  private final a_2<SessionManager2> providerProvider;

  public RepositoryProviderUseCaseFactory(a_2<AuthRepository> repositoryProvider,
      a_2<SessionManager2> providerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.providerProvider = providerProvider;
  }

  public static RepositoryProviderUseCaseFactory create(a_2<AuthRepository> repositoryProvider,
      a_2<SessionManager2> providerProvider) {
    return new RepositoryProviderUseCaseFactory(repositoryProvider, providerProvider);
  }

  @Override
  public AuthUseCase get() {
    // Each call makes a new AuthUseCase, with the repository first and the session manager second.
    return new AuthUseCase(repositoryProvider.get(), providerProvider.get());
  }
}
