package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import storage.AppStorage;
import javax.inject.Provider;

/**
 * Builds a GetAvailableTariffsUseCase from a TariffRepository, a SchedulerProvider and AppStorage.
 */
public final class GetAvailableTariffsUseCaseFactory implements dagger.internal.Factory<GetAvailableTariffsUseCase> {
  private final Provider<TariffRepository> repositoryProvider;

  private final Provider<SchedulerProvider> userSessionProvider;

  /**
   * Holds the AppStorage source, which is passed last.
   */
  private final Provider<AppStorage> tariffProvider;

  public GetAvailableTariffsUseCaseFactory(Provider<TariffRepository> repositoryProvider, Provider<SchedulerProvider> userSessionProvider,
       Provider<AppStorage> tariffProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.tariffProvider = tariffProvider;
  }

  public static GetAvailableTariffsUseCaseFactory create(Provider<TariffRepository> repositoryProvider,
      Provider<SchedulerProvider> userSessionProvider, Provider<AppStorage> tariffProvider) {
    return new GetAvailableTariffsUseCaseFactory(repositoryProvider, userSessionProvider, tariffProvider);
  }

  @Override
  public GetAvailableTariffsUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, schedulers,
    // storage.
    return new GetAvailableTariffsUseCase(repositoryProvider.get(), userSessionProvider.get(), tariffProvider.get());
  }
}
