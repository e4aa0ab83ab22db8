package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import vc.a_2;

/**
 * Builds a DeactivateDeviceUseCase from an AccountRepository.
 */
public final class AccountUseCaseFactory implements dc.c_2<DeactivateDeviceUseCase> {
  private final a_2<AccountRepository> repositoryProvider;

  public AccountUseCaseFactory(a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AccountUseCaseFactory create(a_2<AccountRepository> repositoryProvider) {
    return new AccountUseCaseFactory(repositoryProvider);
  }

  @Override
  public DeactivateDeviceUseCase get() {
    // Every call returns a new instance built around the repository its provider gives.
    return new DeactivateDeviceUseCase(repositoryProvider.get());
  }
}
