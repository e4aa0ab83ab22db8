package com.lorranix.ngtv.ui.screen.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

/**
 * Binds PlaybackView's controls to views under source and wires click and focus callbacks. The
 * constructor throws if any required id is missing or has the wrong type. unbind() clears
 * everything and may run only once.
 */
public final class PlaybackView_ViewBinding implements Unbinder {
  private PlaybackView target;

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

  public PlaybackView_ViewBinding(final PlaybackView target, View source) {
    this.target = target;

    // view is reused for each clickable control. The listeners call target and never read view, so
    // reassigning it does not affect earlier handlers.
    View view;
    view = Utils.findRequiredView(source, R.id.playback_view_btn_previous, "field 'btnPrevious' and method 'onPreviousBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    // castView throws, naming btnPrevious, if the view is not an androidx.appcompat.widget.l_2.
    target.btnPrevious = Utils.castView(view, R.id.playback_view_btn_previous, "field 'btnPrevious'", androidx.appcompat.widget.l_2.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_next, "field 'btnNext' and method 'onNextBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnNext = Utils.castView(view, R.id.playback_view_btn_next, "field 'btnNext'", androidx.appcompat.widget.l_2.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    // These labels are only bound and get no listeners here.
    target.btnPreviousTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_previous_mediateka, "field 'btnPreviousTextMediateka'", TextView.class);
    target.btnNextTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_next_mediateka, "field 'btnNextTextMediateka'", TextView.class);
    // btnPreviousMediateka is stored as a plain View, so no cast is needed. It gets both a click
    // and a focus listener.
    view = Utils.findRequiredView(source, R.id.playback_view_btn_previous_mediateka, "field 'btnPreviousMediateka', method 'onPreviousMediateka$4010000_timappProdDefaulHlsauthMarketRelease', and method 'onFocusPreviousMediateka$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnPreviousMediateka = view;
    previousMediatekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousMediateka$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    // Focus changes are not debounced. Both gaining and losing focus reach target, with hasFocus
    // telling them apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusPreviousMediateka$4010000_timappProdDefaulHlsauthMarketRelease(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_next_mediateka, "field 'btnNextMediateka', method 'onNextMediateka$4010000_timappProdDefaulHlsauthMarketRelease', and method 'onFocusNextMediateka$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnNextMediateka = view;
    nextMediatekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMediateka$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusNextMediateka$4010000_timappProdDefaulHlsauthMarketRelease(hasFocus);
      }
    });
    // btnRewind and btnForward are bound without handlers in this class.
    target.btnRewind = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_rewind, "field 'btnRewind'", androidx.appcompat.widget.l_2.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_play_pause, "field 'btnPlayPause' and method 'onPlayPauseBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnPlayPause = Utils.castView(view, R.id.playback_view_btn_play_pause, "field 'btnPlayPause'", androidx.appcompat.widget.l_2.class);
    playPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_forward, "field 'btnForward'", androidx.appcompat.widget.l_2.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_block, "field 'btnBlock' and method 'onBlockBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnBlock = Utils.castView(view, R.id.playback_view_btn_block, "field 'btnBlock'", androidx.appcompat.widget.l_2.class);
    blockButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_favorite, "field 'btnFavorite' and method 'onFavoriteBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnFavorite = Utils.castView(view, R.id.playback_view_btn_favorite, "field 'btnFavorite'", androidx.appcompat.widget.l_2.class);
    favoriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_view_btn_live, "field 'btnLive' and method 'onLiveBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnLive = Utils.castView(view, R.id.playback_view_btn_live, "field 'btnLive'", androidx.appcompat.widget.l_2.class);
    liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    // imLiveIndicator, the seek bar, the time labels and the top line are bound as fields only.
    target.imLiveIndicator = Utils.findRequiredViewAsType(source, R.id.playback_view_live_indicator, "field 'imLiveIndicator'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.playback_view_btn_aspect, "field 'btnAspect' and method 'onAspectBtnClick$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btnAspect = Utils.castView(view, R.id.playback_view_btn_aspect, "field 'btnAspect'", androidx.appcompat.widget.l_2.class);
    aspectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAspectBtnClick$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.playback_view_seekbar, "field 'seekBar'", CustomSeekBar.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_end_time, "field 'endTime'", TextView.class);
    // This assigns target's field named view, not the local variable above.
    target.view = Utils.findRequiredView(source, R.id.playback_view_top_line, "field 'view'");
    // If the layout lacks R.id.playback_bt_settings, binding fails at construction rather than at
    // click time.
    view = Utils.findRequiredView(source, R.id.playback_bt_settings, "field 'btSettingsPlayback' and method 'onClickPlaybackSettings$4010000_timappProdDefaulHlsauthMarketRelease'");
    target.btSettingsPlayback = Utils.castView(view, R.id.playback_bt_settings, "field 'btSettingsPlayback'", ImageView.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlaybackSettings$4010000_timappProdDefaulHlsauthMarketRelease();
      }
    });
    // The badge is bound without a listener. Clicks on it are not routed to
    // onClickPlaybackSettings.
    target.btSettingsBadgePlayback = Utils.findRequiredViewAsType(source, R.id.playback_view_settings_badge, "field 'btSettingsBadgePlayback'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaybackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated unbind() hits the check above.
    this.target = null;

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

    // Each listener holds target. Clearing them stops callbacks into a PlaybackView whose fields
    // are already null.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    // The mediateka views carry two listeners, so both must be removed.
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
