package com.lorranix.ngtv.contracts

import android.app.Activity
import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Stand-in for playdata's contract (only the members playui calls and the impl overrides).
 */
interface ParentalControl {

    interface ParentalControlManager {
        enum class RequestType { Unblock, Block, Play, ChangePlaylist }

        fun attachActivity(activity: Activity)
        fun verifyPassword(origin: String?, input: String?): Boolean
        fun setPassword(password: String)
        fun unlock()
        fun release()
        fun reset()
        fun isChannelAllowed(channel: ChannelItem): Single<Boolean>
        fun isChannelBlocked(channel: ChannelItem): Single<Boolean>
        fun isChannelLocked(channel: ChannelItem): Single<Boolean>
        fun isLockedUrl(url: String?): Boolean
        fun isActive(): Boolean
        fun observeUnlocked(): Observable<Boolean>
        fun observeError(): Observable<String>
        fun requestAccess(type: RequestType?, channelName: String?, isChanged: Boolean)
    }
}
