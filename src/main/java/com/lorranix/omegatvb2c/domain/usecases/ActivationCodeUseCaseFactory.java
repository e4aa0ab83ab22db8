/*
 * Dagger factory that builds a new ActivationCodeUseCase on every get() call. It asks its
 * AccountRepository provider for an instance only at that moment, so the constructor and create()
 * merely store the provider.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import javax.inject.Provider;

public final class ActivationCodeUseCaseFactory implements dagger.internal.Factory<ActivationCodeUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public ActivationCodeUseCaseFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ActivationCodeUseCaseFactory create(Provider<AccountRepository> repositoryProvider) {
    return new ActivationCodeUseCaseFactory(repositoryProvider);
  }

  @Override
  public ActivationCodeUseCase get() {
    return new ActivationCodeUseCase(repositoryProvider.get());
  }
}
