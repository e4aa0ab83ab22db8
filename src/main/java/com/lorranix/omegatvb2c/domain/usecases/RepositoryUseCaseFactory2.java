package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository;

import vc.a_2;

/**
 * Builds a PaymentMethodUseCase from a SubscriptionRepository.
 */
public final class RepositoryUseCaseFactory2 implements dc.c_2<PaymentMethodUseCase> {
  private final a_2<SubscriptionRepository> repositoryProvider;

  public RepositoryUseCaseFactory2(a_2<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryUseCaseFactory2 create(
      a_2<SubscriptionRepository> repositoryProvider) {
    return new RepositoryUseCaseFactory2(repositoryProvider);
  }

  @Override
  public PaymentMethodUseCase get() {
    // Each call makes a new use case, and the repository is fetched from its provider at that
    // moment.
    return new PaymentMethodUseCase(repositoryProvider.get());
  }
}
