/*
 * Dagger factory for ChangeTariffUseCase. The constructor or the static create() only stores the
 * two providers. Each get() then resolves the TariffRepository and the SchedulerProvider and
 * passes them, in that order, to a newly built use case.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class ChangeTariffUseCaseFactory implements dagger.internal.Factory<ChangeTariffUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ChangeTariffUseCaseFactory(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static ChangeTariffUseCaseFactory create(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ChangeTariffUseCaseFactory(repositoryProvider, schedulerProviderProvider);
  }

  @Override
  public ChangeTariffUseCase get() {
    // Nothing is cached here, so two get() calls yield two distinct use cases. Whether they share
    // a repository or schedulers depends entirely on the providers passed in.
    return new ChangeTariffUseCase(repositoryProvider.get(), schedulerProviderProvider.get());
  }
}
