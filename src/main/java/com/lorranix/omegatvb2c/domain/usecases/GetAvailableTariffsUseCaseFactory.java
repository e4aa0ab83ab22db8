/*
 * Dagger factory for GetAvailableTariffsUseCase. It keeps three providers, for the tariff
 * repository, the schedulers and the app storage. Each get() resolves all three and hands them to
 * a newly constructed use case.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import storage.AppStorage;
import javax.inject.Provider;

public final class GetAvailableTariffsUseCaseFactory implements dagger.internal.Factory<GetAvailableTariffsUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AppStorage> appStorageProvider;

  public GetAvailableTariffsUseCaseFactory(Provider<TariffRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider,
       Provider<AppStorage> appStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.appStorageProvider = appStorageProvider;
  }

  public static GetAvailableTariffsUseCaseFactory create(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AppStorage> appStorageProvider) {
    return new GetAvailableTariffsUseCaseFactory(repositoryProvider, schedulerProviderProvider, appStorageProvider);
  }

  @Override
  public GetAvailableTariffsUseCase get() {
    // The arguments go in the order repository, schedulers, storage. GetUserInfoUseCaseFactory
    // passes storage before schedulers, so keep each call matched to its own constructor. No
    // instance is reused between calls.
    return new GetAvailableTariffsUseCase(repositoryProvider.get(), schedulerProviderProvider.get(), appStorageProvider.get());
  }
}
