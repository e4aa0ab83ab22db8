package com.lorranix.ngtv.di.application;

import android.app.Application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * Abstract and stateless; builds ExtendAction<Unit> through provideSchedulerProvider from the
 * Application, throwing on null.
 */
public abstract class SchedulerProviderFactory implements Factory<ExtendAction<Unit>> {
  public static ExtendAction<Unit> proxyProvideSchedulerProvider(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
