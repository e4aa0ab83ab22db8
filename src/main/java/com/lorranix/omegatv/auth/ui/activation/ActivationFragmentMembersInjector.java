/*
 * Writes the view model factory and the auth config straight into an ActivationFragment's fields,
 * one static method per field, so those fields must stay visible to this package.
 */
package com.lorranix.omegatv.auth.ui.activation;

import androidx.lifecycle.ViewModelProvider;

import com.lorranix.core.AuthConfig;

public final class ActivationFragmentMembersInjector {
  public static void injectViewModelFactory(ActivationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthConfig(ActivationFragment instance, AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }
}
