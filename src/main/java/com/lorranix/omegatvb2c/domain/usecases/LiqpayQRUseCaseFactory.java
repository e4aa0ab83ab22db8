/*
 * Dagger factory that returns a new LiqpayQRUseCase from every get() call. It resolves the stored
 * LiqpayRepository provider at that point rather than when the factory is built.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.LiqpayRepository;

import javax.inject.Provider;

public final class LiqpayQRUseCaseFactory implements dagger.internal.Factory<LiqpayQRUseCase> {
  private final Provider<LiqpayRepository> repositoryProvider;

  public LiqpayQRUseCaseFactory(Provider<LiqpayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LiqpayQRUseCaseFactory create(Provider<LiqpayRepository> repositoryProvider) {
    return new LiqpayQRUseCaseFactory(repositoryProvider);
  }

  @Override
  public LiqpayQRUseCase get() {
    return new LiqpayQRUseCase(repositoryProvider.get());
  }
}
