/*
 * Assigns the given ViewModelProvider.Factory directly into a WelcomePageFragment's
 * viewModelFactory field, overwriting any factory already set.
 */
package com.lorranix.omegatv.auth.ui.b2c.welcome;

import androidx.lifecycle.ViewModelProvider;

public final class WelcomePageFragmentMembersInjector {
  public static void injectViewModelFactory(WelcomePageFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
