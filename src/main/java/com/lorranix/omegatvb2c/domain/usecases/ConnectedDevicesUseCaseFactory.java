/*
 * Dagger factory that combines an AccountRepository and a TariffRepository into a
 * ConnectedDevicesUseCase. Both providers are left untouched until get() is called. get() resolves
 * the account repository first, then the tariff repository, and constructs a fresh use case each
 * time.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;

public final class ConnectedDevicesUseCaseFactory implements dagger.internal.Factory<ConnectedDevicesUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TariffRepository> tariffRepositoryProvider;

  public ConnectedDevicesUseCaseFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<TariffRepository> tariffRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tariffRepositoryProvider = tariffRepositoryProvider;
  }

  public static ConnectedDevicesUseCaseFactory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TariffRepository> tariffRepositoryProvider) {
    return new ConnectedDevicesUseCaseFactory(accountRepositoryProvider, tariffRepositoryProvider);
  }

  @Override
  public ConnectedDevicesUseCase get() {
    // This factory never caches the use case or its repositories. Any scoping comes only from the
    // providers it was given.
    return new ConnectedDevicesUseCase(accountRepositoryProvider.get(), tariffRepositoryProvider.get());
  }
}
