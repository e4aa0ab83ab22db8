/*
 * Stand-in for media3-exoplayer-hls's HlsPlaylistTracker (the module is not served): only the
 * members the app calls. HlsMediaSource's stand-in keeps the factory it is given.
 */
package androidx.media3.exoplayer.hls.playlist;

public interface HlsPlaylistTracker {

    interface Factory {
        HlsPlaylistTracker createTracker();
    }
}
