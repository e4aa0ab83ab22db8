/*
 * Binds a detail view's children by id: the constructor finds four buttons and nine content views
 * in source, stores them on the target, and routes the buttons' clicks and focus changes to the
 * target's methods. The buttons are also kept in private fields, because unbind nulls the target's
 * fields first and still needs the buttons to detach their listeners. Construct once, and call
 * unbind at most once.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

public final class KinozalDetailProgramView_ViewBinding implements Unbinder {
  private KinozalDetailProgramView target;

  /**
   * Private copy of the back button, used only by unbind to remove its listeners after
   * target.btBack has been cleared.
   */
  private View btBackView;

  private View btWatchView;

  private View btFavoriteView;

  private View btTrailerView;

  /**
   * Target is final so the anonymous listeners can call back into it; every required lookup throws
   * at once if an id is absent.
   */
  public KinozalDetailProgramView_ViewBinding(final KinozalDetailProgramView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and both methods, so a missing-id error message says
    // what was being bound.
    view = Utils.findRequiredView(source, R.id.btn_back_list, "field 'btBack', method 'backList', and method 'scrollToUp'");
    target.btBack = view;
    btBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a fast double press calls backList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backList();
      }
    });
    // All four buttons send their focus changes to scrollToUp, passing true when the button gains
    // focus and false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scrollToUp(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_watch_now, "field 'btWatch', method 'watchVideo', and method 'scrollToUp'");
    target.btWatch = view;
    btWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchVideo();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scrollToUp(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btFavorite', method 'addFavorite', and method 'scrollToUp'");
    target.btFavorite = view;
    btFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavorite();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scrollToUp(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trailer, "field 'btTrailer', method 'watchTrailer', and method 'scrollToUp'");
    target.btTrailer = view;
    btTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchTrailer();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scrollToUp(p1);
      }
    });

    // The views without listeners are fetched with a type check; tvDesc must be an
    // ExpandableTextView and the four lists SimpleRecyclerView, or binding fails.
    target.progressBarPoster = Utils.findRequiredViewAsType(source, R.id.pb_load_poster, "field 'progressBarPoster'", ProgressBar.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_view_poster, "field 'ivPoster'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name, "field 'tvName'", TextView.class);
    target.tvNameOriginal = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name_original, "field 'tvNameOriginal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.view_info_telecast_tv_detail_desc, "field 'tvDesc'", ExpandableTextView.class);
    target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_actors, "field 'rvPersons'", SimpleRecyclerView.class);
    target.rvSeasons = Utils.findRequiredViewAsType(source, R.id.rv_seasons, "field 'rvSeasons'", SimpleRecyclerView.class);
    target.rvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_episodes, "field 'rvEpisode'", SimpleRecyclerView.class);
    target.rvRecommendations = Utils.findRequiredViewAsType(source, R.id.rv_recommendation, "field 'rvRecommendations'", SimpleRecyclerView.class);
  }

  @Override
  public void unbind() {
    KinozalDetailProgramView target = this.target;
    // Calling unbind twice throws here rather than failing later on the nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.btWatch = null;
    target.btFavorite = null;
    target.btTrailer = null;
    target.progressBarPoster = null;
    target.ivPoster = null;
    target.tvName = null;
    target.tvNameOriginal = null;
    target.tvDesc = null;
    target.rvPersons = null;
    target.rvSeasons = null;
    target.rvEpisode = null;
    target.rvRecommendations = null;

    // Listeners are removed through the saved views because the target fields were nulled above;
    // this drops the anonymous listeners' reference back to target.
    btBackView.setOnClickListener(null);
    btBackView.setOnFocusChangeListener(null);
    btBackView = null;
    btWatchView.setOnClickListener(null);
    btWatchView.setOnFocusChangeListener(null);
    btWatchView = null;
    btFavoriteView.setOnClickListener(null);
    btFavoriteView.setOnFocusChangeListener(null);
    btFavoriteView = null;
    btTrailerView.setOnClickListener(null);
    btTrailerView.setOnFocusChangeListener(null);
    btTrailerView = null;
  }
}
