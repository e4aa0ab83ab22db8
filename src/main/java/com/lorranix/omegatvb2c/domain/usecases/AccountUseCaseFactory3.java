package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import javax.inject.Provider;

/**
 * Builds an ActivationCodeUseCase from an AccountRepository.
 */
public final class AccountUseCaseFactory3 implements dagger.internal.Factory<ActivationCodeUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public AccountUseCaseFactory3(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AccountUseCaseFactory3 create(Provider<AccountRepository> repositoryProvider) {
    return new AccountUseCaseFactory3(repositoryProvider);
  }

  @Override
  public ActivationCodeUseCase get() {
    // Each call makes a new use case holding whatever repository the provider returns.
    return new ActivationCodeUseCase(repositoryProvider.get());
  }
}
