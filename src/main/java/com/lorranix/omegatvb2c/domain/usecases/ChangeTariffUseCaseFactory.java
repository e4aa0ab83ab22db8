package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import javax.inject.Provider;

/**
 * Builds a ChangeTariffUseCase from a TariffRepository and a SchedulerProvider.
 */
public final class ChangeTariffUseCaseFactory implements dagger.internal.Factory<ChangeTariffUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  /**
   * Holds the SchedulerProvider source, which is passed to the use case second.
   */
  private final Provider<SchedulerProvider> userSessionProvider;

  public ChangeTariffUseCaseFactory(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static ChangeTariffUseCaseFactory create(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> userSessionProvider) {
    return new ChangeTariffUseCaseFactory(repositoryProvider, userSessionProvider);
  }

  @Override
  public ChangeTariffUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, then
    // schedulers.
    return new ChangeTariffUseCase(repositoryProvider.get(), userSessionProvider.get());
  }
}
