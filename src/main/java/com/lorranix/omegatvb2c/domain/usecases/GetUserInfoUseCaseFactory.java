/*
 * Dagger factory for GetUserInfoUseCase. It stores providers for a ProfileRepository, the
 * AppStorage and a SchedulerProvider. Each get() resolves them, in that order, into a brand-new
 * use case. Other factories here take a GetUserInfoUseCase provider and can therefore trigger this
 * factory.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.ProfileRepository;

import schedulers.SchedulerProvider;
import storage.AppStorage;
import javax.inject.Provider;

public final class GetUserInfoUseCaseFactory implements dagger.internal.Factory<GetUserInfoUseCase> {
  private final Provider<ProfileRepository> userRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GetUserInfoUseCaseFactory(Provider<ProfileRepository> userRepositoryProvider,
      Provider<AppStorage> appStorageProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appStorageProvider = appStorageProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static GetUserInfoUseCaseFactory create(
      Provider<ProfileRepository> userRepositoryProvider, Provider<AppStorage> appStorageProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GetUserInfoUseCaseFactory(userRepositoryProvider, appStorageProvider, schedulerProviderProvider);
  }

  @Override
  public GetUserInfoUseCase get() {
    // The storage comes before the schedulers in this call, unlike GetAvailableTariffsUseCase,
    // which takes the schedulers first.
    return new GetUserInfoUseCase(userRepositoryProvider.get(), appStorageProvider.get(), schedulerProviderProvider.get());
  }
}
