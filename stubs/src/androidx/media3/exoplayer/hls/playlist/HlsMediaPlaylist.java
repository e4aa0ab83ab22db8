/*
 * Stand-in for media3-exoplayer-hls's HlsMediaPlaylist (the module is not served): the playlist's
 * address and its segments in order, each with its address as written and its duration.
 */
package androidx.media3.exoplayer.hls.playlist;

import java.util.List;

public final class HlsMediaPlaylist {

    public static final class Segment {
        public final String url;
        public final long durationUs;

        public Segment(String url, long durationUs) {
            this.url = url;
            this.durationUs = durationUs;
        }
    }

    public final String baseUri;
    public final List<Segment> segments;

    public HlsMediaPlaylist(String baseUri, List<Segment> segments) {
        this.baseUri = baseUri;
        this.segments = segments;
    }
}
