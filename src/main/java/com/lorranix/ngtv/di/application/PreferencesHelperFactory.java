/*
 * Provides a PreferencesHelper from the Application: get() resolves the Application provider and
 * passes it, with the AppModule, to the static proxy, which null-checks the module's result.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import preferences.PreferencesHelper;

public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesHelperFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesHelper get() {
    return proxyProvidePreferencesHelper(module, applicationProvider.get());
  }

  public static PreferencesHelperFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesHelperFactory(module, applicationProvider);
  }

  public static PreferencesHelper proxyProvidePreferencesHelper(AppModule instance, Application application) {
    // The value comes from the module method named provideAnalytics, called with the Application;
    // a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
