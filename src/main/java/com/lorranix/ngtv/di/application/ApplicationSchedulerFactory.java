package com.lorranix.ngtv.di.application;

import android.app.Application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import wc.k_2;

/**
 * Abstract and stateless; the static method builds ExtendAction<k_2> from the Application and
 * throws on null.
 */
public abstract class ApplicationSchedulerFactory implements Factory<ExtendAction<k_2>> {
  public static ExtendAction<k_2> proxyProvideApplicationScheduler(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideApplicationScheduler(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
