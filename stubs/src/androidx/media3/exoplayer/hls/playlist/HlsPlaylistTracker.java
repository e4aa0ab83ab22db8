/*
 * Stand-in for media3-exoplayer-hls's HlsPlaylistTracker (the module is not served): only the
 * members the app and HlsMediaSource's stand-in call, its factory given the data source factory
 * alone. A tracker loads the media playlist and hands it to its listener; a failed load is thrown
 * from maybeThrowPrimaryPlaylistRefreshError.
 */
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;
import androidx.media3.datasource.DataSource;
import java.io.IOException;

public interface HlsPlaylistTracker {

    interface Factory {
        HlsPlaylistTracker createTracker(DataSource.Factory dataSourceFactory);
    }

    interface PrimaryPlaylistListener {
        void onPrimaryPlaylistRefreshed(HlsMediaPlaylist mediaPlaylist);
    }

    void start(Uri initialPlaylistUri, PrimaryPlaylistListener primaryPlaylistListener);

    void maybeThrowPrimaryPlaylistRefreshError() throws IOException;

    void stop();
}
