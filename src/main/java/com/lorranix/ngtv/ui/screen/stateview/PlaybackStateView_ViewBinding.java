/*
 * Looks up eight child views of a playback state screen under a root view with Butter Knife and
 * stores them in the target's fields. Among them are the info container, the message text, the
 * action button, the overlay, the progress bar, a nested PlaybackStateInfoOverlayView and a
 * DialogView. Each lookup in the constructor must find a view of the stated type by id, and the
 * quoted field name only labels the error when it does not. The binding holds the target until
 * unbind(), which drops all eight references and may run only once.
 */
package com.lorranix.ngtv.ui.screen.stateview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogView;

import ua.timomega.tv.R;

public final class PlaybackStateView_ViewBinding implements Unbinder {
  private PlaybackStateView target;

  public PlaybackStateView_ViewBinding(PlaybackStateView target, View source) {
    this.target = target;

    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.playback_state_info_container, "field 'infoContainer'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.playback_state_image, "field 'imageView'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.playback_state_tv_msg, "field 'tvMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.playback_state_view_action, "field 'btnAction'", Button.class);
    target.frOverlay = Utils.findRequiredViewAsType(source, R.id.playback_state_overlay, "field 'frOverlay'", FrameLayout.class);
    target.stateSeekProgressView = Utils.findRequiredViewAsType(source, R.id.state_seek_view, "field 'stateSeekProgressView'", PlaybackStateInfoOverlayView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.playback_state_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", DialogView.class);
  }

  @Override
  public void unbind() {
    PlaybackStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind() call fail at the check above.
    this.target = null;

    target.infoContainer = null;
    target.imageView = null;
    target.tvMessage = null;
    target.btnAction = null;
    target.frOverlay = null;
    target.stateSeekProgressView = null;
    target.progressBar = null;
    target.dialogView = null;
  }
}
