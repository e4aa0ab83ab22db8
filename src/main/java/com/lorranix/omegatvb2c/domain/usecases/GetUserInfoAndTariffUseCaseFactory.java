package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import schedulers.SchedulerProvider;
import vc.a_2;

/**
 * Builds a SetPromocodeUseCase from a TariffRepository, a GetUserInfoUseCase and a
 * SchedulerProvider.
 */
public final class GetUserInfoAndTariffUseCaseFactory
    implements dc.c_2<SetPromocodeUseCase> {
  private final a_2<TariffRepository> repositoryProvider;

  private final a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  /**
   * Holds the SchedulerProvider source, which is passed last.
   */
  private final a_2<SchedulerProvider> userSessionProvider;

  public GetUserInfoAndTariffUseCaseFactory(a_2<TariffRepository> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static GetUserInfoAndTariffUseCaseFactory create(a_2<TariffRepository> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    return new GetUserInfoAndTariffUseCaseFactory(repositoryProvider, getUserInfoUseCaseProvider, userSessionProvider);
  }

  @Override
  public SetPromocodeUseCase get() {
    // Each call makes a new use case, with arguments in constructor order: repository, user info,
    // schedulers.
    return new SetPromocodeUseCase(repositoryProvider.get(), getUserInfoUseCaseProvider.get(), userSessionProvider.get());
  }
}
