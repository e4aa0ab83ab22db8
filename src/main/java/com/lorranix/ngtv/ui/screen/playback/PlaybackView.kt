/*
 * A vertical LinearLayout that inflates the control bar into itself and binds its views with
 * ButterKnife. The click handlers forward to controlListener. setMode picks which buttons are
 * visible. setPlaying, setBlocked and setFavorite reflect state on the buttons. setProgress and
 * setFilmProgress fill the seek bar and the two time labels. show and close change visibility and
 * report it to the stage listener.
 */
package com.lorranix.ngtv.ui.screen.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import butterknife.ButterKnife
import com.lorranix.ngtv.ui.screen.ScreenView
import formatting.TimeFormatter
import stage.StageView
import ua.timomega.tv.R

/**
 * The playback control bar: channel (or episode) switching, rewind / forward, play / pause,
 * parental block, favourite, back to live, aspect ratio and settings, with the seek bar of the
 * current program.
 * Every button hands its click to the ControlListener.
 */
class PlaybackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScreenView {

    /**
     * Set by ButterKnife.bind in init; reading one before that throws.
     */
    lateinit var btnPrevious: AppCompatImageButton
    lateinit var btnNext: AppCompatImageButton
    lateinit var btnPreviousTextMediateka: TextView
    lateinit var btnNextTextMediateka: TextView
    lateinit var btnPreviousMediateka: View
    lateinit var btnNextMediateka: View
    lateinit var btnRewind: AppCompatImageButton
    lateinit var btnPlayPause: AppCompatImageButton
    lateinit var btnForward: AppCompatImageButton
    lateinit var btnBlock: AppCompatImageButton
    lateinit var btnFavorite: AppCompatImageButton
    lateinit var btnLive: AppCompatImageButton
    lateinit var imLiveIndicator: AppCompatImageView
    lateinit var btnAspect: AppCompatImageButton
    lateinit var seekBar: CustomSeekBar
    lateinit var startTime: TextView
    lateinit var endTime: TextView
    lateinit var view: View
    lateinit var btSettingsPlayback: ImageView
    lateinit var btSettingsBadgePlayback: TextView

    /**
     * Every handler uses a safe call, so while this is null a click does nothing.
     */
    var controlListener: ControlListener? = null

    /**
     * Told by show and close when the bar appears or goes away.
     */
    private var stageListener: StageView.OnStageChangedListener? = null

    init {
        orientation = VERTICAL
        // Inflating with this as the root attaches the layout to this view. The bind has to come
        // before the listener setup and setMode, because both read the bound fields.
        ButterKnife.bind(this, inflate(context, R.layout.playback_view, this))
        // The binding gives rewind and forward no handlers.
        btnRewind.setOnClickListener { controlListener?.onRewindClick() }
        btnForward.setOnClickListener { controlListener?.onForwardClick() }
        // Starts in live mode: live indicator shown, live button hidden, channel buttons shown,
        // episode buttons hidden.
        setMode(PlaybackMode.ON_AIR)
    }

    fun onPreviousBtnClick() {
        controlListener?.onPreviousClick()
    }

    fun onNextBtnClick() {
        controlListener?.onNextClick()
    }

    fun onPreviousMediateka() {
        controlListener?.onPreviousEpisodeClick()
    }

    fun onNextMediateka() {
        controlListener?.onNextEpisodeClick()
    }

    /** The episode label shows while its button has the focus. */
    fun onFocusPreviousMediateka(hasFocus: Boolean) {
        btnPreviousTextMediateka.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }

    fun onFocusNextMediateka(hasFocus: Boolean) {
        btnNextTextMediateka.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }

    fun onPlayPauseBtnClick() {
        controlListener?.onPlayPauseClick()
    }

    fun onBlockBtnClick() {
        controlListener?.onBlockClick()
    }

    fun onFavoriteBtnClick() {
        controlListener?.onFavoriteClick()
    }

    fun onLiveBtnClick() {
        controlListener?.onLiveClick()
    }

    fun onAspectBtnClick() {
        controlListener?.onAspectClick()
    }

    fun onClickPlaybackSettings() {
        controlListener?.onSettingsClick()
    }

    /**
     * Live air shows the live indicator; timeshift and catch-up offer the way back to live; films
     * and series switch episodes instead of channels.
     */
    fun setMode(mode: PlaybackMode) {
        // Example: SERIAL hides the channel, block and favourite buttons and shows the episode
        // buttons. FILM hides both sets. TIMESHIFT keeps the channel buttons and shows the live
        // button without the indicator.
        val media = mode == PlaybackMode.FILM || mode == PlaybackMode.SERIAL
        imLiveIndicator.visibility = if (mode == PlaybackMode.ON_AIR) View.VISIBLE else View.GONE
        btnLive.visibility = if (mode == PlaybackMode.TIMESHIFT || mode == PlaybackMode.CATCH_UP) View.VISIBLE else View.GONE
        btnPrevious.visibility = if (media) View.GONE else View.VISIBLE
        btnNext.visibility = if (media) View.GONE else View.VISIBLE
        btnBlock.visibility = if (media) View.GONE else View.VISIBLE
        btnFavorite.visibility = if (media) View.GONE else View.VISIBLE
        val episodes = if (mode == PlaybackMode.SERIAL) View.VISIBLE else View.GONE
        btnPreviousMediateka.visibility = episodes
        btnNextMediateka.visibility = episodes
    }

    fun setPlaying(playing: Boolean) {
        // While playing, the button shows pause, the action a press would take.
        btnPlayPause.setImageResource(if (playing) R.drawable.ic_pause_rounded else R.drawable.ic_play_rounded)
    }

    fun setBlocked(blocked: Boolean) {
        btnBlock.setImageResource(if (blocked) R.drawable.ic_padlock else R.drawable.ic_padlock_open)
    }

    fun setFavorite(favorite: Boolean) {
        // The favourite state travels as the button's activated state, not as a different image.
        btnFavorite.isActivated = favorite
    }

    /**
     * The seek bar spans the program from start to end in seconds; the live marker stands where
     * the air is now.
     */
    fun setProgress(startMillis: Long, endMillis: Long, positionMillis: Long, liveMillis: Long) {
        startTime.text = TimeFormatter.restoreDate(startMillis, "HH:mm")
        endTime.text = TimeFormatter.restoreDate(endMillis, "HH:mm")
        // Example: a program from 20:00 to 21:00 gives max 3600. coerceAtLeast keeps max at 1 or
        // more when the span is under a second.
        seekBar.max = ((endMillis - startMillis) / 1000).toInt().coerceAtLeast(1)
        // Example: position 20:15 gives progress 900; integer division drops any leftover
        // milliseconds.
        seekBar.progress = ((positionMillis - startMillis) / 1000).toInt()
        // Example: live at 20:40 puts the marker at 2400 in the same seconds scale.
        seekBar.setLiveProgress(((liveMillis - startMillis) / 1000).toInt())
    }

    /** A film's seek bar spans the film: its position and its duration, with no live marker. */
    fun setFilmProgress(positionMillis: Long, durationMillis: Long) {
        // A negative duration counts as zero.
        val duration = durationMillis.coerceAtLeast(0)
        startTime.text = TimeFormatter.format(positionMillis, false, true)
        endTime.text = TimeFormatter.format(duration, false, true)
        // Example: a 90-minute film (5,400,000 ms) gives max 5400.
        seekBar.max = (duration / 1000).toInt().coerceAtLeast(1)
        seekBar.progress = (positionMillis / 1000).toInt()
        seekBar.clearLiveProgress()
    }

    override val isVisible: Boolean
        get() = visibility == View.VISIBLE

    /**
     * isShown also needs every ancestor to be visible and the view to be attached to a window,
     * while isVisible checks only this view.
     */
    override fun isShownOnScreen(): Boolean = isShown

    override fun show() {
        visibility = View.VISIBLE
        // Focus goes to play/pause, so the D-pad starts there.
        btnPlayPause.requestFocus()
        stageListener?.onVisibilityChanged(true)
    }

    override fun close() {
        // GONE also takes the bar out of the layout.
        visibility = View.GONE
        stageListener?.onVisibilityChanged(false)
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        stageListener = listener
    }

    interface ControlListener {
        fun onPreviousClick()
        fun onNextClick()
        fun onPlayPauseClick()
        fun onBlockClick()
        fun onFavoriteClick()
        fun onLiveClick()
        fun onAspectClick()
        fun onSettingsClick()
        fun onRewindClick()
        fun onForwardClick()
        fun onPreviousEpisodeClick()
        fun onNextEpisodeClick()
    }
}
