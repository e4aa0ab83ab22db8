package com.lorranix.ngtv.di.application;

import android.app.Application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import wc.k_2;

/**
 * Abstract and stateless; builds ExtendAction<k_2> through provideSchedulerProvider from the
 * Application, throwing on null.
 */
public abstract class SchedulerProviderFactory implements Factory<ExtendAction<k_2>> {
  public static ExtendAction<k_2> proxyProvideSchedulerProvider(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
