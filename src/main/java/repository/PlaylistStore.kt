package repository

import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The playlist of the source in force and the last watched channel.
 */
interface PlaylistStore {
    fun getPlaylist(): Single<List<ChannelItem>>

    fun getChannelIndex(): Int

    fun getChannelId(): Int

    fun getChannelUrl(): String

    fun getChannelName(): String

    fun saveChannelIndex(index: Int)

    fun saveChannelId(channelId: Int)

    fun saveChannelUrl(channelUrl: String)

    fun saveChannelName(name: String)

    fun clearChannelData()

    fun clearChannels(): Completable
}
