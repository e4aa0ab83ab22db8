/*
 * Binds the three views of a playback state info overlay (an image and two text views) from a
 * given root view into fields of the target, and unbinds them again. The constructor does the
 * lookups, while unbind() clears the fields and may run only once.
 */
package com.lorranix.ngtv.ui.screen.stateview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

public final class PlaybackStateInfoOverlayView_ViewBinding implements Unbinder {
  private PlaybackStateInfoOverlayView target;

  public PlaybackStateInfoOverlayView_ViewBinding(PlaybackStateInfoOverlayView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.playback_state_container_image, "field 'imageView'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.playback_state_container_tv_main, "field 'tvMain'", TextView.class);
    target.tvSecondary = Utils.findRequiredViewAsType(source, R.id.playback_state_container_tv_secondary, "field 'tvSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaybackStateInfoOverlayView target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvMain = null;
    target.tvSecondary = null;
  }
}
