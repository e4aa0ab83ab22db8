/*
 * Static setter storing the given presenter in a ProgramDetailView's presenter field.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail;

public final class ProgramDetailViewMembersInjector {

  public static void injectPresenter(ProgramDetailView instance, ProgramDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
