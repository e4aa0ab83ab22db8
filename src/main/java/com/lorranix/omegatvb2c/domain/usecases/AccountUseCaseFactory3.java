package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import vc.a_2;

/**
 * Builds an ActivationCodeUseCase from an AccountRepository.
 */
public final class AccountUseCaseFactory3 implements dc.c_2<ActivationCodeUseCase> {
  private final a_2<AccountRepository> repositoryProvider;

  public AccountUseCaseFactory3(a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AccountUseCaseFactory3 create(a_2<AccountRepository> repositoryProvider) {
    return new AccountUseCaseFactory3(repositoryProvider);
  }

  @Override
  public ActivationCodeUseCase get() {
    // Each call makes a new use case holding whatever repository the provider returns.
    return new ActivationCodeUseCase(repositoryProvider.get());
  }
}
