package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.errors.KinozalPlaylistError
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import fc.t_2
import fc.x_2

internal object PlaylistMapper : (VideoPlaylists) -> x_2<out VideoPlaylists?> {
    override fun invoke(playlists: VideoPlaylists): x_2<out VideoPlaylists?> {
        // Only the first restriction is reported. Its presence turns the whole playlist into an
        // error with that message and code.
        val restriction = playlists.restrictions?.firstOrNull()
        return if (restriction != null) {
            t_2.r(KinozalPlaylistError(restriction.message, restriction.code))
        } else {
            t_2.z(playlists)
        }
    }
}
