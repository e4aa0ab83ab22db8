package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import storage.AppStorage;
import vc.a_2;

/**
 * Builds a GetAvailableTariffsUseCase from a TariffRepository, a SchedulerProvider and AppStorage.
 */
public final class GetAvailableTariffsUseCaseFactory implements dc.c_2<GetAvailableTariffsUseCase> {
  private final a_2<TariffRepository> repositoryProvider;

  private final a_2<SchedulerProvider> userSessionProvider;

  /**
   * Holds the AppStorage source, which is passed last.
   */
  private final a_2<AppStorage> tariffProvider;

  public GetAvailableTariffsUseCaseFactory(a_2<TariffRepository> repositoryProvider, a_2<SchedulerProvider> userSessionProvider,
       a_2<AppStorage> tariffProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.tariffProvider = tariffProvider;
  }

  public static GetAvailableTariffsUseCaseFactory create(a_2<TariffRepository> repositoryProvider,
      a_2<SchedulerProvider> userSessionProvider, a_2<AppStorage> tariffProvider) {
    return new GetAvailableTariffsUseCaseFactory(repositoryProvider, userSessionProvider, tariffProvider);
  }

  @Override
  public GetAvailableTariffsUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, schedulers,
    // storage.
    return new GetAvailableTariffsUseCase(repositoryProvider.get(), userSessionProvider.get(), tariffProvider.get());
  }
}
