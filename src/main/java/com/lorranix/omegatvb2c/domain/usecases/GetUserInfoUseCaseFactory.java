package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.ProfileRepository;

import schedulers.SchedulerProvider;
import storage.AppStorage;
import vc.a_2;

/**
 * Builds a GetUserInfoUseCase from a ProfileRepository, AppStorage and a SchedulerProvider.
 */
public final class GetUserInfoUseCaseFactory implements dc.c_2<GetUserInfoUseCase> {
  private final a_2<ProfileRepository> userRepositoryProvider;

  /**
   * Holds the AppStorage source, which is passed second.
   */
  private final a_2<AppStorage> sessionProvider;

  /**
   * Holds the SchedulerProvider source, which is passed third.
   */
  private final a_2<SchedulerProvider> userSessionProvider;

  public GetUserInfoUseCaseFactory(a_2<ProfileRepository> userRepositoryProvider,
      a_2<AppStorage> sessionProvider, a_2<SchedulerProvider> userSessionProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static GetUserInfoUseCaseFactory create(
      a_2<ProfileRepository> userRepositoryProvider, a_2<AppStorage> sessionProvider,
      a_2<SchedulerProvider> userSessionProvider) {
    return new GetUserInfoUseCaseFactory(userRepositoryProvider, sessionProvider, userSessionProvider);
  }

  @Override
  public GetUserInfoUseCase get() {
    // Each call makes a new use case, fetching every dependency from its provider at that moment.
    return new GetUserInfoUseCase(userRepositoryProvider.get(), sessionProvider.get(), userSessionProvider.get());
  }
}
