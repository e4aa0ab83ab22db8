/*
 * Assigns the presenter and the parental control manager straight into the view's fields. The view
 * must already exist, and nothing checks the values for null.
 */
package com.lorranix.ngtv.ui.selector;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;

public final class SelectorOfChannelView_MembersInjector {
  public static void injectPresenter(SelectorOfChannelView instance,
      SelectorOfChannelContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectParentalControlManager(SelectorOfChannelView instance,
      ParentalControlManager parentalControlManager) {
    instance.parentalControlManager = parentalControlManager;
  }
}
