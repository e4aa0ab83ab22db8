package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import vc.a_2;

/**
 * Builds a DeviceCommentUseCase from an AccountRepository.
 */
public final class AccountUseCaseFactory2 implements dc.c_2<DeviceCommentUseCase> {
  private final a_2<AccountRepository> repositoryProvider;

  public AccountUseCaseFactory2(a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AccountUseCaseFactory2 create(a_2<AccountRepository> repositoryProvider) {
    return new AccountUseCaseFactory2(repositoryProvider);
  }

  @Override
  public DeviceCommentUseCase get() {
    // Each call makes a new use case holding whatever repository the provider returns.
    return new DeviceCommentUseCase(repositoryProvider.get());
  }
}
