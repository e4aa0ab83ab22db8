/*
 * Looks up the info panel's views in a source view, writes them into an InfoView's fields, and
 * routes home and menu button clicks to that InfoView. The constructor binds everything at once;
 * unbind reverses it by nulling the target's fields and detaching both click listeners, and it may
 * run only once.
 */
package com.lorranix.ngtv.ui.screen.infoview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

public final class InfoView_ViewBinding implements Unbinder {
  private InfoView target;

  /**
   * Kept here as well as in target.ibHome so that unbind can still reach the view and detach its
   * listener after it has nulled the target's fields.
   */
  private View homeButtonView;

  private View menuButtonView;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws during construction,
   * and the quoted field name appears in the message.
   */
  public InfoView_ViewBinding(final InfoView target, View source) {
    this.target = target;

    View view;
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_program_name, "field 'tvProgramName'", TextView.class);
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.info_view_iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.info_view_divider, "field 'ivDivider'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.info_view_btn_home, "field 'ibHome' and method 'onHomeBtnClick'");
    target.ibHome = Utils.castView(view, R.id.info_view_btn_home, "field 'ibHome'", ImageView.class);
    homeButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a fast double
    // press calls onHomeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_view_btn_menu, "field 'ibMenu' and method 'onMenuBtnClick'");
    target.ibMenu = Utils.castView(view, R.id.info_view_btn_menu, "field 'ibMenu'", ImageView.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfoView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannelName = null;
    target.tvCategoryName = null;
    target.tvProgramName = null;
    target.ivChannelLogo = null;
    target.ivDivider = null;
    target.ibHome = null;
    target.ibMenu = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
