/*
 * Gives out the crash reporter action of a given CrashReporterModule through a static method, so
 * no factory instance is needed.
 */
package com.lorranix.ngtv.di.application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public abstract class CrashReporterActionFactory implements Factory<ExtendAction<Unit>> {
  public static ExtendAction<Unit> proxyProvideCrashReporterAction(CrashReporterModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of handing null on.
    return Preconditions.checkNotNull(instance.provideCrashReporterAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
