/*
 * Extends media3's DefaultTrackSelector so that callers can set a preferred audio language and a
 * maximum video height by rebuilding its parameters. When it is registered with the player as an
 * AnalyticsListener, it forwards each new video or audio input format to its own listeners. The
 * listeners sit in plain mutable lists and are called in the order they were added.
 */
package com.lorranix.ngtv.exoplayer

import android.content.Context
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * The player's track selector with the user's audio language and video resolution, telling its
 * listeners which video and audio formats the player switched to.
 */
class VideoTrackSelector(context: Context, factory: ExoTrackSelection.Factory) :
    DefaultTrackSelector(context, factory), AnalyticsListener {

    fun interface VideoListener {
        fun onVideoFormatChanged(format: Format)
    }

    fun interface AudioListener {
        fun onAudioFormatChanged(format: Format)
    }

    private val videoListeners = mutableListOf<VideoListener>()
    private val audioListeners = mutableListOf<AudioListener>()

    fun addVideoListener(listener: VideoListener) = videoListeners.add(listener)

    fun removeVideoListener(listener: VideoListener) = videoListeners.remove(listener)

    fun addAudioListener(listener: AudioListener) = audioListeners.add(listener)

    fun removeAudioListener(listener: AudioListener) = audioListeners.remove(listener)

    fun setPreferredAudioLanguage(language: String?) {
        // A null language clears the preference.
        setParameters(buildUponParameters().setPreferredAudioLanguage(language))
    }

    /** The highest video height to pick, in lines; 0 for no limit. */
    fun setPreferredResolution(height: Int) {
        // Only the height is capped, and the width stays at Int.MAX_VALUE. For example, 720 rules
        // out 1080-line tracks, while 0 or a negative value clears every size limit.
        setParameters(
            if (height > 0) buildUponParameters().setMaxVideoSize(Int.MAX_VALUE, height)
            else buildUponParameters().clearVideoSizeConstraints()
        )
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // The list is iterated in place, so a listener must not add or remove listeners from
        // inside this callback.
        videoListeners.forEach { it.onVideoFormatChanged(format) }
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        audioListeners.forEach { it.onAudioFormatChanged(format) }
    }
}
