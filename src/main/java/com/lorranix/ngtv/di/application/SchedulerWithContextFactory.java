/*
 * Offers only a static helper that builds an ExtendAction<Unit> from an Application and a
 * SchedulerContext through AppModule.provideSchedulerWithContext, throwing NullPointerException if
 * the module returns null.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import com.lorranix.ngtv.SchedulerContext;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public abstract class SchedulerWithContextFactory implements Factory<ExtendAction<Unit>> {
  public static ExtendAction<Unit> proxyProvideSchedulerWithContext(AppModule instance,
      Application application, SchedulerContext context) {
    return Preconditions.checkNotNull(instance.provideSchedulerWithContext(application, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
