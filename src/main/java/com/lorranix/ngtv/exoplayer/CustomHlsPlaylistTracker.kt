/*
 * Tracks an HLS source through a single playlist. start keeps the listener and begins one load of
 * the initial URI on a new Loader, and a completed load is handed to the listener. stop releases
 * the loader and drops the listener, so a callback that arrives later finds nothing to notify.
 * Failed loads are never retried, and their error comes back when the source calls
 * maybeThrowPrimaryPlaylistRefreshError.
 */
package com.lorranix.ngtv.exoplayer

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.IOException

/**
 * The playlist tracker VideoView's HLS sources use: each start loads the media playlist once, on
 * media3's Loader, and hands it to the source; a failed load stays the source's error.
 */
class CustomHlsPlaylistTracker(private val dataSourceFactory: DataSource.Factory) : HlsPlaylistTracker,
    Loader.Callback<ParsingLoadable<HlsMediaPlaylist>> {

    private var loader: Loader? = null
    private var listener: HlsPlaylistTracker.PrimaryPlaylistListener? = null

    override fun start(initialPlaylistUri: Uri, primaryPlaylistListener: HlsPlaylistTracker.PrimaryPlaylistListener) {
        listener = primaryPlaylistListener
        loader = Loader("CustomHlsPlaylistTracker").apply {
            // The tracker itself is the load callback, and 0 is the Loader's default minimum retry
            // count.
            startLoading(ParsingLoadable(dataSourceFactory.createDataSource(), initialPlaylistUri, C.DATA_TYPE_MANIFEST,
                HlsPlaylistParser()), this@CustomHlsPlaylistTracker, 0)
        }
    }

    override fun maybeThrowPrimaryPlaylistRefreshError() {
        loader?.maybeThrowError()
    }

    override fun stop() {
        loader?.release()
        loader = null
        listener = null
    }

    override fun onLoadCompleted(loadable: ParsingLoadable<HlsMediaPlaylist>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        // A load that completes has a parsed result, but the listener is null if stop already ran.
        listener?.onPrimaryPlaylistRefreshed(loadable.result!!)
    }

    override fun onLoadCanceled(loadable: ParsingLoadable<HlsMediaPlaylist>, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) = Unit

    /**
     * DONT_RETRY_FATAL ends this loader's loading for good, so a later maybeThrowError rethrows
     * this IOException.
     */
    override fun onLoadError(loadable: ParsingLoadable<HlsMediaPlaylist>, elapsedRealtimeMs: Long, loadDurationMs: Long,
                             error: IOException, errorCount: Int): Loader.LoadErrorAction = Loader.DONT_RETRY_FATAL

    companion object {
        @JvmField
        val FACTORY = HlsPlaylistTracker.Factory { CustomHlsPlaylistTracker(it) }
    }
}
