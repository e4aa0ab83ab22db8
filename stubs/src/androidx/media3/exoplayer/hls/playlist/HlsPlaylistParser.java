/*
 * Stand-in for media3-exoplayer-hls's HlsPlaylistParser (the module is not served): reads a media
 * playlist, each "#EXTINF:<seconds>," giving the duration of the segment address on a later line;
 * other tags are skipped. A playlist without segments is malformed.
 */
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsMediaPlaylist> {

    @Override
    public HlsMediaPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
        long durationUs = 0;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String seconds = line.substring(8).split(",", 2)[0];
                durationUs = (long) (Double.parseDouble(seconds) * 1_000_000);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                segments.add(new HlsMediaPlaylist.Segment(line, durationUs));
            }
        }
        if (segments.isEmpty()) {
            throw ParserException.createForMalformedManifest("No segments in " + uri, null);
        }
        return new HlsMediaPlaylist(uri.toString(), segments);
    }
}
