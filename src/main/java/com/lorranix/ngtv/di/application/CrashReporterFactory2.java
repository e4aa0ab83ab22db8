package com.lorranix.ngtv.di.application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * Abstract and stateless, so only the static method below is callable directly; a null result
 * throws.
 */
public abstract class CrashReporterFactory2 implements Factory<ExtendAction<Unit>> {
  public static ExtendAction<Unit> proxyProvideCrashReporter(CrashReporterModule instance) {
    return Preconditions.checkNotNull(instance.provideCrashReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
