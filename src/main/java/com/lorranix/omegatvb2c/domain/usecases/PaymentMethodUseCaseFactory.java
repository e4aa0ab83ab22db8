/*
 * Dagger factory that builds a fresh PaymentMethodUseCase on each get() call. It obtains the
 * SubscriptionRepository from its provider only then, so the constructor and create() do no
 * resolution.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository;

import javax.inject.Provider;

public final class PaymentMethodUseCaseFactory implements dagger.internal.Factory<PaymentMethodUseCase> {
  private final Provider<SubscriptionRepository> repositoryProvider;

  public PaymentMethodUseCaseFactory(Provider<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PaymentMethodUseCaseFactory create(
      Provider<SubscriptionRepository> repositoryProvider) {
    return new PaymentMethodUseCaseFactory(repositoryProvider);
  }

  @Override
  public PaymentMethodUseCase get() {
    return new PaymentMethodUseCase(repositoryProvider.get());
  }
}
