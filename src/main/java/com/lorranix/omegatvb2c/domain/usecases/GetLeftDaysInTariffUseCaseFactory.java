/*
 * Dagger factory for GetLeftDaysInTariffUseCase, which depends on another use case. get() resolves
 * a TariffRepository, a GetUserInfoUseCase and a SchedulerProvider from the stored providers, in
 * that order. It passes them to a new use case on every call, and it never resolves them during
 * construction.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class GetLeftDaysInTariffUseCaseFactory
    implements dagger.internal.Factory<GetLeftDaysInTariffUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GetLeftDaysInTariffUseCaseFactory(Provider<TariffRepository> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static GetLeftDaysInTariffUseCaseFactory create(
      Provider<TariffRepository> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GetLeftDaysInTariffUseCaseFactory(repositoryProvider, getUserInfoUseCaseProvider, schedulerProviderProvider);
  }

  @Override
  public GetLeftDaysInTariffUseCase get() {
    // If the GetUserInfoUseCase provider is a GetUserInfoUseCaseFactory, each call here also
    // builds a new GetUserInfoUseCase with its own freshly resolved repository, storage and
    // schedulers.
    return new GetLeftDaysInTariffUseCase(repositoryProvider.get(), getUserInfoUseCaseProvider.get(), schedulerProviderProvider.get());
  }
}
