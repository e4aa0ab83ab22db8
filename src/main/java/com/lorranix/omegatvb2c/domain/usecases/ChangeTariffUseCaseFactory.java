package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import vc.a_2;

/**
 * Builds a ChangeTariffUseCase from a TariffRepository and a SchedulerProvider.
 */
public final class ChangeTariffUseCaseFactory implements dc.c_2<ChangeTariffUseCase> {
  private final a_2<TariffRepository> repositoryProvider;

  /**
   * Holds the SchedulerProvider source, which is passed to the use case second.
   */
  private final a_2<SchedulerProvider> userSessionProvider;

  public ChangeTariffUseCaseFactory(a_2<TariffRepository> repositoryProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static ChangeTariffUseCaseFactory create(a_2<TariffRepository> repositoryProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    return new ChangeTariffUseCaseFactory(repositoryProvider, userSessionProvider);
  }

  @Override
  public ChangeTariffUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, then
    // schedulers.
    return new ChangeTariffUseCase(repositoryProvider.get(), userSessionProvider.get());
  }
}
