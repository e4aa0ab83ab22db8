package com.lorranix.ngtv.ui.screen

import stage.StageView

/**
 * The state overlay of playback: one state at a time, loading, paused, seeking, a blocked channel
 * or an error.
 */
interface PlaybackStateViewContract : StageView {

    fun isShowing(): Boolean

    fun showLoading(blocked: Boolean)

    fun showPaused()

    fun showSeekProgress(position: Long, offset: Long, rewind: Boolean)

    fun showBlockedChannel()

    fun showInternetError()

    fun showChannelError(error: String)

    fun showChannelConnectError()
}
