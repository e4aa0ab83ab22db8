/*
 * Supplies the playlist as one Single: the whole channel list once, or an error.
 */
package domain

import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Single

/** The provider's default playlist. */
interface PlaylistRepository {
    fun getPlaylist(): Single<List<ChannelItem>>
}
