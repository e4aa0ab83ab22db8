/*
 * Dagger factory that creates a new DeviceCommentUseCase on every get() call. It asks the stored
 * AccountRepository provider for its instance only then, so construction through the constructor
 * or create() resolves nothing.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AccountRepository;

import javax.inject.Provider;

public final class DeviceCommentUseCaseFactory implements dagger.internal.Factory<DeviceCommentUseCase> {
  private final Provider<AccountRepository> repositoryProvider;

  public DeviceCommentUseCaseFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeviceCommentUseCaseFactory create(Provider<AccountRepository> repositoryProvider) {
    return new DeviceCommentUseCaseFactory(repositoryProvider);
  }

  @Override
  public DeviceCommentUseCase get() {
    return new DeviceCommentUseCase(repositoryProvider.get());
  }
}
