/*
 * Binds a PlaybackView's controls. It finds each required view in a source view, casts it where
 * the field needs a specific type, stores it in the PlaybackView's fields, and attaches debounced
 * click listeners that call the matching handler on that PlaybackView. The two mediateka views
 * also get focus listeners that pass the focus state through. Every view that has a listener is
 * also kept in this object, so unbind can detach the listeners after it has nulled the target's
 * fields; unbind may run only once.
 */
package com.lorranix.ngtv.ui.screen.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

public final class PlaybackView_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. unbind sets it to null and uses that null to reject a second
   * call.
   */
  private PlaybackView target;

  /**
   * Each of these listener-holding views is stored here as well as in the target, because unbind
   * nulls the target's fields before it detaches the listeners.
   */
  private View previousButtonView;

  private View nextButtonView;

  private View previousMediatekaView;

  private View nextMediatekaView;

  private View playPauseButtonView;

  private View blockButtonView;

  private View favoriteButtonView;

  private View liveButtonView;

  private View aspectButtonView;

  private View settingsButtonView;

  /**
   * All lookups are required, so a layout that lacks any of these ids, or holds the wrong view
   * type for one of them, makes construction throw with the quoted field and method names in the
   * message.
   */
  public PlaybackView_ViewBinding(final PlaybackView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playback_view_btn_previous, "field 'btnPrevious' and method 'onPreviousBtnClick'");
    // castView throws, naming btnPrevious, if the view is not an AppCompatImageButton.
    target.btnPrevious = Utils.castView(view, R.id.playback_view_btn_previous, "field 'btnPrevious'", AppCompatImageButton.class);
    previousButtonView = view;
    // The debouncing listener ignores clicks that come before it re-arms, so a quick double press
    // runs onPreviousBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_next, "field 'btnNext' and method 'onNextBtnClick'");
    target.btnNext = Utils.castView(view, R.id.playback_view_btn_next, "field 'btnNext'", AppCompatImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextBtnClick();
      }
    });
    // These two labels are only looked up and cast. They get no listener, so unbind just nulls
    // them.
    target.btnPreviousTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_previous_mediateka, "field 'btnPreviousTextMediateka'", TextView.class);
    target.btnNextTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_next_mediateka, "field 'btnNextTextMediateka'", TextView.class);
    // This control is stored as a plain View with no cast, so any view type in the layout is
    // accepted. One lookup serves the field, the click handler and the focus handler.
    view = Utils.findRequiredView(source, R.id.playback_view_btn_previous_mediateka, "field 'btnPreviousMediateka', method 'onPreviousMediateka', and method 'onFocusPreviousMediateka'");
    target.btnPreviousMediateka = view;
    previousMediatekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousMediateka();
      }
    });
    // Focus changes are not debounced: every gain and loss reaches onFocusPreviousMediateka, with
    // hasFocus true on gain and false on loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusPreviousMediateka(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_next_mediateka, "field 'btnNextMediateka', method 'onNextMediateka', and method 'onFocusNextMediateka'");
    target.btnNextMediateka = view;
    nextMediatekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMediateka();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusNextMediateka(hasFocus);
      }
    });
    // Rewind, like forward further down, is bound without a listener, so presses on it are not
    // routed to any PlaybackView handler by this class.
    target.btnRewind = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_rewind, "field 'btnRewind'", AppCompatImageButton.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_play_pause, "field 'btnPlayPause' and method 'onPlayPauseBtnClick'");
    target.btnPlayPause = Utils.castView(view, R.id.playback_view_btn_play_pause, "field 'btnPlayPause'", AppCompatImageButton.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseBtnClick();
      }
    });
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_forward, "field 'btnForward'", AppCompatImageButton.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_block, "field 'btnBlock' and method 'onBlockBtnClick'");
    target.btnBlock = Utils.castView(view, R.id.playback_view_btn_block, "field 'btnBlock'", AppCompatImageButton.class);
    blockButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_favorite, "field 'btnFavorite' and method 'onFavoriteBtnClick'");
    target.btnFavorite = Utils.castView(view, R.id.playback_view_btn_favorite, "field 'btnFavorite'", AppCompatImageButton.class);
    favoriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_live, "field 'btnLive' and method 'onLiveBtnClick'");
    target.btnLive = Utils.castView(view, R.id.playback_view_btn_live, "field 'btnLive'", AppCompatImageButton.class);
    liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveBtnClick();
      }
    });
    // The live indicator is only looked up and cast, with no listener attached.
    target.imLiveIndicator = Utils.findRequiredViewAsType(source, R.id.playback_view_live_indicator, "field 'imLiveIndicator'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_aspect, "field 'btnAspect' and method 'onAspectBtnClick'");
    target.btnAspect = Utils.castView(view, R.id.playback_view_btn_aspect, "field 'btnAspect'", AppCompatImageButton.class);
    aspectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAspectBtnClick();
      }
    });
    // The lookup fails unless the view is a CustomSeekBar or a subclass of it. Its listeners, if
    // any, are not set here.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.playback_view_seekbar, "field 'seekBar'", CustomSeekBar.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_end_time, "field 'endTime'", TextView.class);
    // This field takes the top line view as a plain View with no cast and no listener.
    target.view = Utils.findRequiredView(source, R.id.playback_view_top_line, "field 'view'");
    // Unlike the other buttons, the settings button is cast to ImageView, so any ImageView
    // subclass in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.playback_bt_settings, "field 'btSettingsPlayback' and method 'onClickPlaybackSettings'");
    target.btSettingsPlayback = Utils.castView(view, R.id.playback_bt_settings, "field 'btSettingsPlayback'", ImageView.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlaybackSettings();
      }
    });
    // The badge is looked up last and gets no listener.
    target.btSettingsBadgePlayback = Utils.findRequiredViewAsType(source, R.id.playback_view_settings_badge, "field 'btSettingsBadgePlayback'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the method null the field first, so a second unbind
    // throws even though the clearing below continues.
    PlaybackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the target's references to the views. The target must not
    // touch these fields after unbind.
    target.btnPrevious = null;
    target.btnNext = null;
    target.btnPreviousTextMediateka = null;
    target.btnNextTextMediateka = null;
    target.btnPreviousMediateka = null;
    target.btnNextMediateka = null;
    target.btnRewind = null;
    target.btnPlayPause = null;
    target.btnForward = null;
    target.btnBlock = null;
    target.btnFavorite = null;
    target.btnLive = null;
    target.imLiveIndicator = null;
    target.btnAspect = null;
    target.seekBar = null;
    target.startTime = null;
    target.endTime = null;
    target.view = null;
    target.btSettingsPlayback = null;
    target.btSettingsBadgePlayback = null;

    // Each stored view gets a null listener, so clicks on it after unbind no longer reach the
    // PlaybackView.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    // The two mediateka views also clear their focus listeners, because only they had one attached
    // in the constructor.
    previousMediatekaView.setOnClickListener(null);
    previousMediatekaView.setOnFocusChangeListener(null);
    previousMediatekaView = null;
    nextMediatekaView.setOnClickListener(null);
    nextMediatekaView.setOnFocusChangeListener(null);
    nextMediatekaView = null;
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
    blockButtonView.setOnClickListener(null);
    blockButtonView = null;
    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
    liveButtonView.setOnClickListener(null);
    liveButtonView = null;
    aspectButtonView.setOnClickListener(null);
    aspectButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
