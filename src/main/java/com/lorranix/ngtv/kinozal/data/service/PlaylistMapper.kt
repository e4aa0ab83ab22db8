/*
 * Used with flatMap after a playlist loads. The first restriction, if any, becomes a
 * KinozalPlaylistError carrying its message and code; otherwise the playlists pass through
 * unchanged.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.errors.KinozalPlaylistError
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import io.reactivex.Single
import io.reactivex.SingleSource

internal object PlaylistMapper : (VideoPlaylists) -> SingleSource<out VideoPlaylists?> {
    override fun invoke(playlists: VideoPlaylists): SingleSource<out VideoPlaylists?> {
        // A null or empty restrictions list counts as unrestricted.
        val restriction = playlists.restrictions?.firstOrNull()
        return if (restriction != null) {
            Single.error(KinozalPlaylistError(restriction.message, restriction.code))
        } else {
            Single.just(playlists)
        }
    }
}
