/*
 * Full-screen FrameLayout that shows the playlist download state for the main screen: a progress
 * bar while loading, and error image, message and action button slots otherwise. The layout is
 * inflated and bound once in init. After that, show, showProgress, hideProgress and close only
 * toggle child visibility. close always goes through resetViews, so the next show starts with
 * progress, error widgets and company block hidden and no click handler on the action button.
 * isLoading reads both this view's and the progress bar's visibility, so it follows whatever
 * sequence of these calls the presenter makes.
 */
package com.lorranix.ngtv.ui.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.ButterKnife
import extensions.findLifecycleOwner
import stage.StageView
import ua.timomega.tv.R

class DownloadPlaylistStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MainView {

    companion object {
        private val TAG: String = DownloadPlaylistStateView::class.java.simpleName
    }

    @BindView(R.id.error_view_container_company)
    internal lateinit var llContainerCompany: LinearLayout

    @BindView(R.id.error_view_iv_error)
    internal lateinit var ivError: ImageView

    @BindView(R.id.error_view_tv_error_msg)
    internal lateinit var tvErrorMsg: TextView

    @BindView(R.id.error_view_btn_error_view_action)
    internal lateinit var btnAction: Button

    @BindView(R.id.error_view_progress_bar)
    internal lateinit var progressBar: ProgressBar

    /**
     * @return host lifecycle owner
     */
    override val lifecycleOwner: LifecycleOwner
        get() = context.findLifecycleOwner()

    @BindView(R.id.tv_format_ip)
    lateinit var tvIp: TextView

    @BindView(R.id.tv_format_uniq)
    lateinit var tvUniq: TextView

    @BindView(R.id.tv_company_name)
    lateinit var tvCompanyName: TextView

    @BindView(R.id.tv_company_phone)
    lateinit var tvPhone: TextView

    @BindView(R.id.tv_company_url)
    lateinit var tvUrl: TextView

    /**
     * @return view host context
     */
    override val viewContext: Context
        get() = context

    init {
        // Inflation must come before ButterKnife.bind, otherwise the @BindView lookups find no
        // children and the lateinit fields stay unset; the progress bar then starts hidden, so a
        // freshly built view reports isLoading as false.
        inflate(context, R.layout.error_view, this)
        ButterKnife.bind(this)
        progressBar.visibility = GONE

        // The company-name icon is applied even when loading returns null, which leaves no left
        // drawable; the phone and URL icons below are only set when non-null.
        var drawable: Drawable? = loadDrawable(R.drawable.ic_category_all)
        tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        drawable = loadDrawable(R.drawable.ic_phone)
        drawable?.let {
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        drawable = loadDrawable(R.drawable.ic_grid_world)
        drawable?.let {
            tvUrl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private fun loadDrawable(resIdDrawable: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resIdDrawable)
    }

    /**
     * Not supported by this view
     *
     * @throws UnsupportedOperationException always
     */
    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        // Stage-change callbacks are not supported; any caller that registers a listener, even
        // null, gets UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    /**
     * @return true if view is shown
     */
    override val isVisible: Boolean
        get() {
            return this.visibility == View.VISIBLE
        }

    /**
     * Shows view
     */
    override fun show() {
        this.visibility = View.VISIBLE
    }

    /**
     * Hides the error and shows the progress bar
     */
    override fun showProgress() {
        // Error widgets are set to GONE here, taking them out of layout, whereas resetViews uses
        // INVISIBLE, which keeps their space.
        ivError.visibility = View.GONE
        tvErrorMsg.visibility = View.GONE
        btnAction.visibility = View.GONE

        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Closes view
     */
    override fun close() {
        resetViews()
        this.visibility = View.GONE
    }

    /**
     * @return true if view is shown and content is loading
     */
    override val isLoading: Boolean
        get() = this.isVisible && progressBar.visibility == View.VISIBLE

    /**
     * Hides the progress bar
     */
    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Returns every child to its idle state; clearing the button listener drops any action from an
     * earlier error so a click does nothing after the view is reused.
     */
    fun resetViews() {
        progressBar.visibility = View.GONE
        ivError.visibility = View.INVISIBLE
        tvErrorMsg.visibility = View.INVISIBLE
        btnAction.visibility = View.INVISIBLE
        btnAction.setOnClickListener(null)
        llContainerCompany.visibility = View.GONE
    }
}
