/*
 * Single static setter that stores the given presenter in a FilmographyView's presenter field,
 * overwriting any earlier one.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalFilmographyPresenter;

public final class FilmographyViewMembersInjector {

  public static void injectPresenter(FilmographyView instance, KinozalFilmographyPresenter presenter) {
    instance.presenter = presenter;
  }
}
