package com.lorranix.ngtv.di.application;

import actions.ExtendAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import wc.k_2;

/**
 * Abstract and stateless, so only the static method below is callable directly; a null result
 * throws.
 */
public abstract class CrashReporterFactory2 implements Factory<ExtendAction<k_2>> {
  public static ExtendAction<k_2> proxyProvideCrashReporter(CrashReporterModule instance) {
    return Preconditions.checkNotNull(instance.provideCrashReporter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
