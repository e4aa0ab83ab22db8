/*
 * Stand-in for media3-exoplayer-hls's HlsMediaSource (the module is not served): only the members
 * the app calls. For an ".m3u8" item the Factory's source has the app's playlist tracker load the
 * media playlist, then plays its segments in order, each through media3's own ProgressiveMediaSource,
 * concatenated by media3's ConcatenatingMediaSource2. Other items (the stand-in server's live
 * streams are plain files) go to the ProgressiveMediaSource directly.
 */
package androidx.media3.exoplayer.hls;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import java.io.IOException;

public final class HlsMediaSource extends CompositeMediaSource<Void>
        implements HlsPlaylistTracker.PrimaryPlaylistListener {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory delegate;
        /**
         * No default here, so it must be set before an .m3u8 item is created, whereas media3's
         * factory starts with DefaultHlsPlaylistTracker.FACTORY.
         */
        private HlsPlaylistTracker.Factory playlistTrackerFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            delegate = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public Factory setPlaylistTrackerFactory(HlsPlaylistTracker.Factory playlistTrackerFactory) {
            this.playlistTrackerFactory = playlistTrackerFactory;
            return this;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            delegate.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        /**
         * Only the segment sources get this policy; media3's factory also hands it to the playlist
         * tracker it creates.
         */
        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            delegate.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public @C.ContentType int[] getSupportedTypes() {
            // Also claims CONTENT_TYPE_OTHER, unlike media3's HLS factory, which lists only
            // CONTENT_TYPE_HLS.
            return new int[] {C.CONTENT_TYPE_HLS, C.CONTENT_TYPE_OTHER};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            String path = mediaItem.localConfiguration.uri.getPath();
            if (path == null || !path.endsWith(".m3u8")) return delegate.createMediaSource(mediaItem);
            return new HlsMediaSource(mediaItem, playlistTrackerFactory.createTracker(dataSourceFactory), delegate);
        }
    }

    private final MediaItem mediaItem;
    private final HlsPlaylistTracker playlistTracker;
    private final ProgressiveMediaSource.Factory segmentSourceFactory;
    @Nullable private MediaSource segments;

    private HlsMediaSource(MediaItem mediaItem, HlsPlaylistTracker playlistTracker,
            ProgressiveMediaSource.Factory segmentSourceFactory) {
        this.mediaItem = mediaItem;
        this.playlistTracker = playlistTracker;
        this.segmentSourceFactory = segmentSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        playlistTracker.start(mediaItem.localConfiguration.uri, this);
    }

    /** The segments, each as long as the playlist says until it is loaded, play one after another. */
    @Override
    public void onPrimaryPlaylistRefreshed(HlsMediaPlaylist mediaPlaylist) {
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        for (HlsMediaPlaylist.Segment segment : mediaPlaylist.segments) {
            MediaItem item = MediaItem.fromUri(UriUtil.resolveToUri(mediaPlaylist.baseUri, segment.url));
            builder.add(segmentSourceFactory.createMediaSource(item), Util.usToMs(segment.durationUs));
        }
        segments = builder.build();
        prepareChildSource(null, segments);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void childSourceId, MediaSource mediaSource, Timeline newTimeline) {
        refreshSourceInfo(newTimeline);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        playlistTracker.maybeThrowPrimaryPlaylistRefreshError();
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        playlistTracker.stop();
        segments = null;
        super.releaseSourceInternal();
    }
}
