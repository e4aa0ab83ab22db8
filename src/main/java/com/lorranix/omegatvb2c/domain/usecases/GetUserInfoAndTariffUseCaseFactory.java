/*
 * Dagger factory whose get() returns a new SetPromocodeUseCase. It takes the same three providers
 * as GetLeftDaysInTariffUseCaseFactory: a TariffRepository, a GetUserInfoUseCase and a
 * SchedulerProvider. The providers are stored on construction and resolved only when get() runs.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class GetUserInfoAndTariffUseCaseFactory
    implements dagger.internal.Factory<SetPromocodeUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GetUserInfoAndTariffUseCaseFactory(Provider<TariffRepository> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static GetUserInfoAndTariffUseCaseFactory create(Provider<TariffRepository> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GetUserInfoAndTariffUseCaseFactory(repositoryProvider, getUserInfoUseCaseProvider, schedulerProviderProvider);
  }

  @Override
  public SetPromocodeUseCase get() {
    // The resolved dependencies are passed in the order repository, user-info use case,
    // schedulers. Because nothing is cached, every call yields a distinct SetPromocodeUseCase.
    return new SetPromocodeUseCase(repositoryProvider.get(), getUserInfoUseCaseProvider.get(), schedulerProviderProvider.get());
  }
}
