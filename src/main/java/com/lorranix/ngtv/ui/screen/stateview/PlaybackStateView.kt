/*
 * Swaps a full-screen playback state layer between loading, paused, seek progress, blocked channel
 * and error dialog presentations for PlaybackStateViewContract. Every show method hides the
 * sibling children it manages and reveals only its own, so the last call wins. The view's own
 * visibility is set separately by show and close. Seek and pause states are delegated to the
 * nested PlaybackStateInfoOverlayView and errors to DialogView. injectDependencies must be called
 * before any error method, because the dialog is bound with this view's lateinit appStorage and
 * sessionManager.
 */
package com.lorranix.ngtv.ui.screen.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import storage.AppStorage
import butterknife.BindView
import butterknife.ButterKnife
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.ui.screen.PlaybackStateViewContract
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogView
import json.GsonUtils
import stage.StageView
import ua.timomega.tv.R

class PlaybackStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlaybackStateViewContract {

    /**
     * These three are set only through injectDependencies; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appStorage: AppStorage
    lateinit var sessionManager: SessionManager
    lateinit var gsonUtils: GsonUtils

    @BindView(R.id.playback_state_overlay)
    lateinit var frOverlay: FrameLayout

    @BindView(R.id.playback_state_info_container)
    lateinit var infoContainer: ViewGroup

    @BindView(R.id.playback_state_image)
    lateinit var imageView: ImageView

    @BindView(R.id.playback_state_view_action)
    lateinit var btnAction: Button

    @BindView(R.id.playback_state_tv_msg)
    lateinit var tvMessage: TextView

    @BindView(R.id.playback_state_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.state_seek_view)
    lateinit var stateSeekProgressView: PlaybackStateInfoOverlayView

    @BindView(R.id.dialog_view)
    lateinit var dialogView: DialogView

    init {
        // Inflation must come before ButterKnife.bind so the annotated views can be found among
        // the inflated children.
        View.inflate(context, R.layout.playback_state_view, this)
        ButterKnife.bind(this)
    }

    private fun showErrorDialog(message: String) {
        dialogView.run {
            val dialogBundle = DialogBundle(
                message = message,
                type = DialogType.ERROR,
            )
            // hideTimerAndButtons is called on the dialog before its new bundle is bound.
            hideTimerAndButtons()
            stateSeekProgressView.visibility = View.GONE
            imageView.visibility = View.GONE
            tvMessage.visibility = View.GONE
            btnAction.visibility = View.GONE
            progressBar.visibility = View.GONE
            // The dialog reads this view's appStorage and sessionManager, so both must already be
            // injected (inside run, the bare names are the dialog's own unset fields).
            bind(dialogBundle, this@PlaybackStateView.appStorage, this@PlaybackStateView.sessionManager)
            // The dialog is made visible last, after the other children are hidden and the bundle
            // is bound; frOverlay is left as it was.
            visibility = View.VISIBLE
        }
    }

    override fun showInternetError() {
        showErrorDialog(resources.getString(R.string.error_check_internet_connection))
    }

    override fun showChannelError(error: String) {
        // The error text is formatted into the string resource's template as its argument.
        showErrorDialog(
            resources.getString(
                R.string.error_cant_connect_to_the_channel_with_message,
                error
            )
        )
    }

    override fun showChannelConnectError() {
        showErrorDialog(resources.getString(R.string.error_cant_connect_to_the_channel))
    }


    /**
     * Only this view's own visibility changes; the children keep whatever state the last show
     * method left them in.
     */
    override fun show() {
        if (!isShowing()) {
            visibility = View.VISIBLE
        }
    }

    override fun showLoading(blocked: Boolean) {
        dialogView.visibility = View.GONE
        // blocked decides whether frOverlay is shown; for example showLoading(false) shows the
        // progress bar with frOverlay gone.
        frOverlay.visibility = if (blocked) View.VISIBLE else View.GONE
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
        stateSeekProgressView.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    override fun isShowing(): Boolean = visibility == View.VISIBLE

    override fun showSeekProgress(position: Long, offset: Long, rewind: Boolean) {
        dialogView.visibility = View.GONE
        frOverlay.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        stateSeekProgressView.run {
            visibility = View.VISIBLE
            // Inside run this call resolves to the overlay's own showSeekProgress, because the
            // receiver's member wins, so it does not recurse into this method.
            showSeekProgress(position, offset, rewind)
        }
    }

    override fun showPaused() {
        dialogView.visibility = View.GONE
        frOverlay.visibility = View.GONE
        imageView.visibility = View.GONE
        tvMessage.visibility = View.GONE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        stateSeekProgressView.run {
            visibility = View.VISIBLE
            // As with seek progress, this calls the overlay's showPaused, not this view's.
            showPaused()
        }
    }


    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        // This always throws, so no stage listener can be registered on this view.
        throw UnsupportedOperationException()
    }

    override fun close() {
        // The children are not reset, so a later show() brings back the last presentation.
        visibility = View.GONE
    }

    override fun showBlockedChannel() {
        dialogView.visibility = View.GONE
        stateSeekProgressView.visibility = View.GONE
        // The blocked state keeps frOverlay visible and shows the padlock image with a message but
        // no action button.
        frOverlay.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        tvMessage.visibility = View.VISIBLE
        btnAction.visibility = View.GONE
        progressBar.visibility = View.GONE
        imageView.setImageResource(R.drawable.ic_padlock)
        tvMessage.setText(R.string.blocked_channel)
    }


    /**
     * This must run before showInternetError, showChannelError or showChannelConnectError;
     * gsonUtils is stored alongside the other two.
     */
    fun injectDependencies(
        appStorage: AppStorage,
        sessionManager: SessionManager,
        gsonUtils: GsonUtils
    ) {
        this.appStorage = appStorage
        this.sessionManager = sessionManager
        this.gsonUtils = gsonUtils
    }
}
