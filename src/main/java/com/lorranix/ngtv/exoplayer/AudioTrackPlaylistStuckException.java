package com.lorranix.ngtv.exoplayer;

import android.net.Uri;

import java.io.IOException;

/** An {@link IOException} thrown when an audio media playlist gets stuck. */
public final class AudioTrackPlaylistStuckException extends IOException {

    /** The URL of the playlist that gets stuck. */
    public final Uri url;

    /**
     * @param url The URL of the playlist that gets stuck.
     */
    public AudioTrackPlaylistStuckException(Uri url) {
        // Stored as given; nothing here checks it for null.
        this.url = url;
    }
}
