/*
 * A FrameLayout that plays HLS streams through an ExoPlayer and shows them in an inflated
 * PlayerView. A chain of lazy factories builds the media pipeline: the HTTP data source carries
 * the user agent and headers, and the HLS media source uses the custom playlist tracker. The init
 * block hands the track selector, analytics collector and bandwidth meter to the player. Each
 * playback state change is recorded in a StateStore, and sequences in that history raise
 * seek-completion and buffering start/end callbacks. seekTo must record a seeking marker before it
 * seeks, or those sequences cannot match. In edit mode the player is never built, so the lateinit
 * player is unset and any method that uses it throws there.
 */
package com.lorranix.ngtv.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import databinding.VideoViewBinding
import listener.OnBufferUpdateListener
import listener.OnCompletionListener
import listener.OnErrorListener
import listener.OnPreparedListener
import listener.OnSeekCompletionListener
import util.BufferDurationTime
import util.BufferRepeater
import util.StateStore

/**
 * Assigned as the buffer repeater's interval; the buffered percentage is reported on each tick.
 */
private const val REPEAT_DELAY_MS = 1000

/**
 * @property analyticsListener
 * Used to collect interesting (or what?) event from exoplayer componets.
 */
@Suppress("Unused")
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), Player.Listener {

    /**
     * These are passed to the data source factory as default properties when the factory is first
     * created; setRequestHeaders replaces the contents and pushes them again.
     */
    private val requestHeaders: MutableMap<String, String> = mutableMapOf()

    private var videoUri: Uri? = null

    private val userAgent: String = "AndroidExoplayer"

    /**
     * This inflates with attachToParent true, so the layout becomes a child of this FrameLayout
     * the first time it is accessed, which happens in init.
     */
    private val binding: VideoViewBinding by lazy {
        VideoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val bandwidthMeter: DefaultBandwidthMeter by lazy {
        DefaultBandwidthMeter.Builder(context).build()
    }

    private val analyticsCollector: DefaultAnalyticsCollector by lazy {
        DefaultAnalyticsCollector(Clock.DEFAULT)
    }

    private val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory by lazy {
        AdaptiveTrackSelection.Factory()
    }

    private val trackSelector: VideoTrackSelector by lazy {
        VideoTrackSelector(context, adaptiveTrackSelectionFactory)
    }

    private val playlistTrackerFactory: HlsPlaylistTracker.Factory by lazy {
        CustomHlsPlaylistTracker.FACTORY
    }

    /**
     * Cross-protocol redirects are allowed, so a redirect between http and https is followed
     * instead of failing.
     */
    private val dataSourceFactory: HttpDataSource.Factory by lazy {
        DefaultHttpDataSource.Factory().apply {
            setUserAgent(userAgent)
            setDefaultRequestProperties(requestHeaders)
            setAllowCrossProtocolRedirects(true)
        }
    }

    /**
     * Every MediaItem built in setVideoURI goes through this HLS factory, so sources that are not
     * HLS are not handled by this view.
     */
    private val mediaSourceFactory: HlsMediaSource.Factory by lazy {
        HlsMediaSource.Factory(dataSourceFactory)
            .setPlaylistTrackerFactory(playlistTrackerFactory)
    }

    private lateinit var exoPlayer: ExoPlayer

    private val stateStore: StateStore by lazy {
        StateStore()
    }

    /**
     * Each tick reads the player's buffered percentage. It starts when the state becomes READY and
     * stops on IDLE or ENDED.
     */
    private val bufferRepeater by lazy {
        BufferRepeater().apply {
            interval = REPEAT_DELAY_MS
            callback = {
                onBufferUpdateListener?.onBufferUpdate(exoPlayer.bufferedPercentage)
            }
        }
    }

    /**
     * The timer starts at the first buffering start and is read at each buffering end.
     */
    private val bufferDurationTime by lazy {
        BufferDurationTime()
    }

// Listeners ===================================================================

    var analyticsListener: AnalyticsListener? = null
        get() = field
        set(value) {
            // The old listener is detached before the new one is attached, so the collector never
            // keeps a replaced listener; assigning null only detaches.
            field?.let { analyticsCollector.removeListener(it) }
            value?.let { analyticsCollector.addListener(it) }
            field = value
        }

    var trackSelectorVideoListener: VideoTrackSelector.VideoListener? = null
        get() = field
        set(value) {
            // Same swap rule as analyticsListener, applied to the selector's video and audio
            // listener lists.
            field?.let { trackSelector.removeVideoListener(it) }
            value?.let { trackSelector.addVideoListener(it) }
            field = value
        }
    var trackSelectorAudioListener: VideoTrackSelector.AudioListener? = null
        get() = field
        set(value) {
            field?.let { trackSelector.removeAudioListener(it) }
            value?.let { trackSelector.addAudioListener(it) }
            field = value
        }

    var onBufferUpdateListener: OnBufferUpdateListener? = null
    var onPreparedListener: OnPreparedListener? = null
    var onErrorListener: OnErrorListener? = null
    var onSeekCompletionListener: OnSeekCompletionListener? = null
    var onCompletionListener: OnCompletionListener? = null

// impl ========================================================================

    init {
        // Layout previews run this constructor without a player, so the whole pipeline is skipped
        // there.
        if (!isInEditMode) {
            exoPlayer = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setAnalyticsCollector(analyticsCollector)
                .setBandwidthMeter(bandwidthMeter)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
            binding.playerView.player = exoPlayer
            exoPlayer.addListener(this)
            // The track selector is registered as an analytics listener, so it also receives the
            // collector's playback events.
            analyticsCollector.addListener(trackSelector)
        }
    }

    fun isPlaying(): Boolean = exoPlayer.isPlaying

    fun getCurrentPosition(): Long = exoPlayer.currentPosition

    fun getDuration(): Long = exoPlayer.duration

    fun getPlayer(): ExoPlayer = exoPlayer

    /**
     * onPrepared fires each time READY is reached, including after every rebuffer or seek, not
     * only at first preparation.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            onPreparedListener?.onPrepared()
        }
        if (playbackState == Player.STATE_ENDED) {
            onCompletionListener?.onCompletion()
        }
        // toState combines playWhenReady with the new state. Only a value that differs from the
        // stored current state is recorded and acted on, so repeated callbacks with the same value
        // fire nothing below.
        val state = stateStore.toState(exoPlayer.playWhenReady, playbackState)

        // if NOT the same as current, update and notify
        if (state != stateStore.currentState()) {
            stateStore.update(exoPlayer.playWhenReady, playbackState)
            when (state) {
                Player.STATE_READY -> bufferRepeater.start()
                Player.STATE_IDLE -> bufferRepeater.stop()
                Player.STATE_ENDED -> bufferRepeater.stop()
            }
            // Patterns are matched against the recorded state history; STATE_SEEKING appears there alongside
            // the Player states. Any completed pattern also counts as a reset, so it fires
            // onSeekCompletion too.
            val isCompleted = stateStore.containsSequence(intArrayOf(
                StateStore.STATE_SEEKING,
                Player.STATE_BUFFERING,
                Player.STATE_READY), true) or
                    stateStore.containsSequence(intArrayOf(
                Player.STATE_BUFFERING,
                StateStore.STATE_SEEKING,
                Player.STATE_READY), true)
            // Example: after seekTo the history ends in SEEKING. The next BUFFERING and READY
            // complete [SEEKING, BUFFERING, READY], so isCompleted is true, isReseted becomes
            // true, and onSeekCompletion fires. [BUFFERING, READY] also matches, so isBufferingEnd
            // fires as well.
            val isReseted  = (stateStore.containsSequence(intArrayOf(
                StateStore.STATE_SEEKING,
                Player.STATE_READY,
                Player.STATE_BUFFERING,
                Player.STATE_READY), true)) or
                    (isCompleted)
            // Buffering starts when READY is followed by BUFFERING, either directly or with a seek
            // marker in between.
            val isBufferingStart = stateStore.containsSequence(intArrayOf(
                Player.STATE_READY,
                Player.STATE_BUFFERING), false)
                                || stateStore.containsSequence(intArrayOf(
                Player.STATE_READY,
                StateStore.STATE_SEEKING,
                Player.STATE_BUFFERING), false)
            val isBufferingEnd = stateStore.containsSequence(intArrayOf(
                Player.STATE_BUFFERING,
                Player.STATE_READY), false)
                                 || stateStore.containsSequence(intArrayOf(
                Player.STATE_BUFFERING,
                StateStore.STATE_SEEKING,
                Player.STATE_READY), false)
            if (isReseted) {
                onSeekCompletionListener?.onSeekCompletion()
            }
            if (isBufferingStart) {
                onBufferUpdateListener?.onBufferingStart()
                // The running check keeps the original start time when buffering-start matches
                // several times in a row.
                if (!bufferDurationTime.isRunning) {
                    bufferDurationTime.start()
                }
            }
            if (isBufferingEnd) {
                onBufferUpdateListener?.onBufferingEnd(bufferDurationTime.elapsed())
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onErrorListener?.onError(error)
    }

    fun pause() {
        exoPlayer.pause()
    }

    /**
     * The player is cleared and then rebuilt from the stored URI, so this restarts from the
     * beginning. With a null URI, setVideoURI stops and clears, and prepare runs with no items.
     */
    fun startPlayback() {
        exoPlayer.clearMediaItems()
        setVideoURI(videoUri)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    /**
     * This acts only when the player is idle or has ended; in any other state the call does
     * nothing.
     */
    fun replay() {
        if (exoPlayer.playbackState == Player.STATE_IDLE
            || exoPlayer.playbackState == Player.STATE_ENDED
        ) {
            // This goes through this class's seekTo, so a seeking marker is recorded and the next
            // READY counts as a seek completion.
            seekTo(0L)
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
    }

    fun seekTo(position: Long) {
        // The marker must be stored before the player seeks, because the following BUFFERING and
        // READY transitions are matched against it.
        stateStore.update(exoPlayer.playWhenReady, StateStore.STATE_SEEKING)
        exoPlayer.seekTo(position)
    }

    fun play() {
        exoPlayer.play()
    }

    fun stop() {
        exoPlayer.stop()
    }

    fun setAspectRatio(aspect: AspectRatio) {
        // 16_9 and HORIZONTAL both map to FIXED_WIDTH, and 4_3 and VERTICAL both map to
        // FIXED_HEIGHT. ORIGINAL maps to FIT, which keeps the video's aspect. FIT maps to FILL,
        // which stretches the video to the view.
        binding.playerView.resizeMode = when (aspect) {
            AspectRatio.ASPECT_RATIO_16_9 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            AspectRatio.ASPECT_RATIO_4_3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            AspectRatio.ORIGINAL -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            AspectRatio.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            AspectRatio.HORIZONTAL -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            AspectRatio.VERTICAL -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }
    }

    fun setPreferredAudioLanguage(language: String?) {
        trackSelector.setPreferredAudioLanguage(language)
    }

    fun setPreferredResolutionVideo(preferredResolution: Int?) {
        // A null resolution is passed to the selector as 0.
        trackSelector.setPreferredResolution(preferredResolution ?: 0)
    }

    /**
     * The stored map and the factory's defaults are both replaced, and the change applies to
     * requests made after this call.
     */
    fun setRequestHeaders(headers: Map<String, String>) {
        requestHeaders.clear()
        requestHeaders.putAll(headers)
        dataSourceFactory.setDefaultRequestProperties(headers)
    }

    /**
     * The URI is kept so startPlayback can rebuild from it. A non-null URI replaces the playlist
     * with one item and prepares it without changing playWhenReady.
     */
    fun setVideoURI(uri: Uri?) {
        videoUri = uri
        if (uri != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            exoPlayer.prepare()
        } else {
            // A null URI stops playback and empties the playlist.
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
        }
    }
}
