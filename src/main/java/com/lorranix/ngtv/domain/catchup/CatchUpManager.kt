package com.lorranix.ngtv.domain.catchup

import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository
import io.reactivex.Single

/**
 * Plays past programs of a channel's archive: gives the timeshift source of a channel from a
 * moment and keeps which channel's archive plays from when, so the moment on show is that start
 * plus the player's position (now on live air).
 */
class CatchUpManager(private val timeshiftRepository: DefaultTimeshiftRepository) {

    /** The channel whose archive plays; null on live air. */
    var channelId: Int? = null
        private set

    private var streamStartMillis = 0L

    /** The source of the channel's archive from that moment (ms); once given, it is what plays. */
    fun getSource(channelId: Int, millis: Long): Single<String> =
        timeshiftRepository.getSource(channelId, millis / 1000).doOnSuccess {
            this.channelId = channelId
            streamStartMillis = millis
        }

    /** The moment on air (ms) the picture shows, the player being that far into its stream. */
    fun positionMillis(playerPositionMillis: Long): Long =
        if (channelId == null) System.currentTimeMillis() else streamStartMillis + playerPositionMillis

    /** Back on live air. */
    fun live() {
        channelId = null
    }
}
