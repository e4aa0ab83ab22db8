package com.lorranix.omegatv.auth.ui.b2c.welcome;

import androidx.lifecycle.i0_2;

public final class WelcomePageFragmentMembersInjector {
  /**
   * Assigns the field directly, so that field must stay visible to this package.
   */
  public static void injectViewModelFactory(WelcomePageFragment instance, i0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
