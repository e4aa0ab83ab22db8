package com.lorranix.ngtv.exoplayer

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker

/**
 * The playlist tracker VideoView's HLS sources use.
 */
class CustomHlsPlaylistTracker : HlsPlaylistTracker {

    companion object {
        @JvmField
        val FACTORY = HlsPlaylistTracker.Factory { CustomHlsPlaylistTracker() }
    }
}
