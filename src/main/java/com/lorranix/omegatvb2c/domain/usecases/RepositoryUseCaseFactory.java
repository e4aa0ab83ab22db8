package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.LiqpayRepository;

import vc.a_2;

/**
 * Builds a LiqpayQRUseCase from a LiqpayRepository.
 */
public final class RepositoryUseCaseFactory implements dc.c_2<LiqpayQRUseCase> {
  private final a_2<LiqpayRepository> repositoryProvider;

  public RepositoryUseCaseFactory(a_2<LiqpayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryUseCaseFactory create(a_2<LiqpayRepository> repositoryProvider) {
    return new RepositoryUseCaseFactory(repositoryProvider);
  }

  @Override
  public LiqpayQRUseCase get() {
    // Each call makes a new use case and fetches the repository from its provider at that moment.
    return new LiqpayQRUseCase(repositoryProvider.get());
  }
}
