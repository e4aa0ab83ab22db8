/*
 * Butter Knife binder: the constructor looks up ten views under the given root and writes them
 * straight into the target's fields. unbind() sets the same fields back to null.
 */
package com.lorranix.ngtv.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.timomega.tv.R;

/**
 * Binds the download state view's company block, error widgets, progress bar and device texts.
 * Every id is required. unbind() may run only once.
 */
public final class DownloadPlaylistStateView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses it to detect a second call.
   */
  private DownloadPlaylistStateView target;

  public DownloadPlaylistStateView_ViewBinding(DownloadPlaylistStateView target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when an id is missing or its view
    // has another type.
    target.llContainerCompany = Utils.findRequiredViewAsType(source, R.id.error_view_container_company, "field 'llContainerCompany'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.error_view_iv_error, "field 'ivError'", ImageView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_view_tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.error_view_btn_error_view_action, "field 'btnAction'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.error_view_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_format_ip, "field 'tvIp'", TextView.class);
    target.tvUniq = Utils.findRequiredViewAsType(source, R.id.tv_format_uniq, "field 'tvUniq'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvPhone'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_url, "field 'tvUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local because the field is cleared before the views are released.
    DownloadPlaylistStateView target = this.target;
    // A repeated unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the views be collected while the target object itself
    // lives on.
    target.llContainerCompany = null;
    target.ivError = null;
    target.tvErrorMsg = null;
    target.btnAction = null;
    target.progressBar = null;
    target.tvIp = null;
    target.tvUniq = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvUrl = null;
  }
}
