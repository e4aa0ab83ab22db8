/*
 * Static setter assigning the given KinozalProgramsPresenter to a KinozalProgramsView's presenter
 * field, with no null check.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalProgramsPresenter;

public final class KinozalProgramsViewMembersInjector {

  public static void injectPresenter(KinozalProgramsView instance, KinozalProgramsPresenter presenter) {
    instance.presenter = presenter;
  }
}
