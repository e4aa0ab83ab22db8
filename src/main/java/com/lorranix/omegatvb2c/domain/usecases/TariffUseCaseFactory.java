/*
 * Dagger factory that builds a new TariffUseCase on each get() call. It asks its TariffRepository
 * provider for an instance only at that moment.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;

public final class TariffUseCaseFactory implements dagger.internal.Factory<TariffUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  public TariffUseCaseFactory(Provider<TariffRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TariffUseCaseFactory create(Provider<TariffRepository> repositoryProvider) {
    return new TariffUseCaseFactory(repositoryProvider);
  }

  @Override
  public TariffUseCase get() {
    return new TariffUseCase(repositoryProvider.get());
  }
}
