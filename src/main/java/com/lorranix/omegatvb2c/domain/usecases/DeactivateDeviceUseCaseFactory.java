/*
 * Dagger factory that builds a new DeactivateDeviceUseCase on each get() call. It resolves its
 * AccountRepository provider at that moment rather than at construction, so the constructor and
 * create() just keep the provider.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import javax.inject.Provider;

public final class DeactivateDeviceUseCaseFactory implements dagger.internal.Factory<DeactivateDeviceUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public DeactivateDeviceUseCaseFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeactivateDeviceUseCaseFactory create(Provider<AccountRepository> repositoryProvider) {
    return new DeactivateDeviceUseCaseFactory(repositoryProvider);
  }

  @Override
  public DeactivateDeviceUseCase get() {
    return new DeactivateDeviceUseCase(repositoryProvider.get());
  }
}
