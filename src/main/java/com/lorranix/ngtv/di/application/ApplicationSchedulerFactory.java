package com.lorranix.ngtv.di.application;

import android.app.Application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * Abstract and stateless; the static method builds ExtendAction<Unit> from the Application and
 * throws on null.
 */
public abstract class ApplicationSchedulerFactory implements Factory<ExtendAction<Unit>> {
  public static ExtendAction<Unit> proxyProvideApplicationScheduler(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideApplicationScheduler(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
