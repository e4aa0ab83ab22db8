/*
 * Callbacks for playback start and stop, and for errors tied to a program or a channel.
 */
package com.lorranix.ngtv.ui.screen.playback

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program

interface PlaybackListener {
    fun onPlaybackStarted()
    fun onPlaybackStopped()
    fun onProgramError(programItem:Program ,error: Exception)
    fun onChannelError(channelItem: ChannelItem, error: Exception)
}
