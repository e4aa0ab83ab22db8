/*
 * ButterKnife binding that fills nine fields of a ProgramDetailView from source by id and wires
 * three listeners: focus changes on the description, and clicks on the watch and back buttons. The
 * three views that carry listeners are also saved in private fields, so unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranix.ngtv.kinozal.ui.views.ExpandableTextView;
import com.lorranix.ngtv.widgets.tagview.TagView;

import ua.timomega.tv.R;

public final class ProgramDetailView_ViewBinding implements Unbinder {
  private ProgramDetailView target;

  private View descriptionView;

  private View watchNowView;

  private View backListView;

  public ProgramDetailView_ViewBinding(final ProgramDetailView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name, "field 'tvName'", TextView.class);
    // The description needs both a field and a listener, so it is fetched as a plain View for the
    // listener and then cast separately; the cast throws if it is not an ExpandableTextView.
    view = Utils.findRequiredView(source, R.id.view_info_telecast_tv_detail_desc, "field 'tvDescription' and method 'onFocusChangeDescription'");
    target.tvDescription = Utils.castView(view, R.id.view_info_telecast_tv_detail_desc, "field 'tvDescription'", ExpandableTextView.class);
    descriptionView = view;
    // onFocusChangeDescription receives true when the description gains focus and false when it
    // loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeDescription(p1);
      }
    });
    target.posterView = Utils.findRequiredViewAsType(source, R.id.iv_view_poster, "field 'posterView'", ImageView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tags_view, "field 'tagsView'", TagView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.info_telecast_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_watch_now, "field 'btnWatchNow' and method 'onWatchNowClick'");
    target.btnWatchNow = view;
    watchNowView = view;
    // Unlike the back button's handler, the watch handler receives the clicked view; both clicks
    // are debounced, so fast repeats are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchNowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_list, "field 'btnBackList' and method 'onBackListClick'");
    target.btnBackList = view;
    backListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListClick();
      }
    });
    target.ratingLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_rating, "field 'ratingLabel'", TextView.class);
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'ivChannelLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailView target = this.target;
    // A second unbind throws here instead of running into the null saved views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.posterView = null;
    target.tagsView = null;
    target.progressBar = null;
    target.btnWatchNow = null;
    target.btnBackList = null;
    target.ratingLabel = null;
    target.ivChannelLogo = null;

    // Only the listeners that were set are cleared: the focus listener on the description and the
    // click listeners on the two buttons.
    descriptionView.setOnFocusChangeListener(null);
    descriptionView = null;
    watchNowView.setOnClickListener(null);
    watchNowView = null;
    backListView.setOnClickListener(null);
    backListView = null;
  }
}
