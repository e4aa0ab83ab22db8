/*
 * Binds the player layout. inflate builds video_view against a parent, and bind finds the single
 * player view and wraps it with the FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import ua.timomega.tv.R;

/** View binding of layout video_view. */
public final class VideoViewBinding {
  private final FrameLayout rootView;

  public final PlayerView playerView;

  private VideoViewBinding(FrameLayout rootView, PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params only. It must be non-null when attachToParent is true,
   * because addView is then called on it.
   */
  public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoViewBinding bind(View rootView) {
    PlayerView playerView = rootView.findViewById(R.id.player_view);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.player_view)));
    }
    // Requires a FrameLayout root, or the cast throws ClassCastException.
    return new VideoViewBinding((FrameLayout) rootView, playerView);
  }
}
