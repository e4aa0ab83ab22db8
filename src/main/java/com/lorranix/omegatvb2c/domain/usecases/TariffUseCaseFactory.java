package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import vc.a_2;

/**
 * Builds a TariffUseCase from a TariffRepository.
 */
public final class TariffUseCaseFactory implements dc.c_2<TariffUseCase> {
  private final a_2<TariffRepository> repositoryProvider;

  public TariffUseCaseFactory(a_2<TariffRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TariffUseCaseFactory create(a_2<TariffRepository> repositoryProvider) {
    return new TariffUseCaseFactory(repositoryProvider);
  }

  @Override
  public TariffUseCase get() {
    // Each call makes a new use case and fetches the repository from its provider then.
    return new TariffUseCase(repositoryProvider.get());
  }
}
