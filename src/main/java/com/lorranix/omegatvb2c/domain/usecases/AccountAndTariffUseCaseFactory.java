package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import vc.a_2;

/**
 * Builds a ConnectedDevicesUseCase that needs both an AccountRepository and a TariffRepository.
 */
public final class AccountAndTariffUseCaseFactory implements dc.c_2<ConnectedDevicesUseCase> {
  private final a_2<AccountRepository> accountRepositoryProvider;

  private final a_2<TariffRepository> tariffRepositoryProvider;

  public AccountAndTariffUseCaseFactory(a_2<AccountRepository> accountRepositoryProvider,
      a_2<TariffRepository> tariffRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tariffRepositoryProvider = tariffRepositoryProvider;
  }

  public static AccountAndTariffUseCaseFactory create(
      a_2<AccountRepository> accountRepositoryProvider,
      a_2<TariffRepository> tariffRepositoryProvider) {
    return new AccountAndTariffUseCaseFactory(accountRepositoryProvider, tariffRepositoryProvider);
  }

  @Override
  public ConnectedDevicesUseCase get() {
    // Each call makes a new use case, with the account repository first and the tariff repository
    // second, matching the constructor.
    return new ConnectedDevicesUseCase(accountRepositoryProvider.get(), tariffRepositoryProvider.get());
  }
}
