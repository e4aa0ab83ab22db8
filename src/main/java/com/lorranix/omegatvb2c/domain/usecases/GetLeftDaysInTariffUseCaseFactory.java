package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import vc.a_2;

/**
 * Builds a GetLeftDaysInTariffUseCase from a TariffRepository, a GetUserInfoUseCase and a
 * SchedulerProvider.
 */
public final class GetLeftDaysInTariffUseCaseFactory
    implements dc.c_2<GetLeftDaysInTariffUseCase> {
  private final a_2<TariffRepository> repositoryProvider;

  private final a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  /**
   * Holds the SchedulerProvider source, which is passed last.
   */
  private final a_2<SchedulerProvider> userSessionProvider;

  public GetLeftDaysInTariffUseCaseFactory(a_2<TariffRepository> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static GetLeftDaysInTariffUseCaseFactory create(
      a_2<TariffRepository> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    return new GetLeftDaysInTariffUseCaseFactory(repositoryProvider, getUserInfoUseCaseProvider, userSessionProvider);
  }

  @Override
  public GetLeftDaysInTariffUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, user info,
    // schedulers.
    return new GetLeftDaysInTariffUseCase(repositoryProvider.get(), getUserInfoUseCaseProvider.get(), userSessionProvider.get());
  }
}
