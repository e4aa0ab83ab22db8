/*
 * Static setter assigning the given KinozalSearchPresenter to the presenter field of a
 * KinozalSearchView.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalSearchPresenter;

public final class KinozalSearchViewMembersInjector {

  public static void injectPresenter(KinozalSearchView instance, KinozalSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
