/*
 * ButterKnife binding that, when constructed, looks up six child views of the given source by id
 * and assigns them to the view's fields; unbind later clears those same fields.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

public final class ContinueWatchingKinozalView_ViewBinding implements Unbinder {
  private ContinueWatchingKinozalView target;

  public ContinueWatchingKinozalView_ViewBinding(ContinueWatchingKinozalView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the message names the field being bound.
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'tvProgramName'", TextView.class);
    target.tvProgramDate = Utils.findRequiredViewAsType(source, R.id.program_date, "field 'tvProgramDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ContinueWatchingKinozalView target = this.target;
    // A second unbind is rejected, and target is cleared before the fields so this binding no
    // longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannelLogo = null;
    target.tvChannelName = null;
    target.tvProgramName = null;
    target.tvProgramDate = null;
    target.progressBar = null;
    target.tvTimeProgress = null;
  }
}
