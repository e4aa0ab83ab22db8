package repository

import api.DefaultPlaylistClient
import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Loads a playlist from an address the user or the operator set, in the default playlist's form.
 */
class CustomPlaylistRepository(private val client: DefaultPlaylistClient) {

    fun loadPlaylist(url: String): Single<List<ChannelItem>> =
        client.getApi().loadPlaylist(url).subscribeOn(Schedulers.io())
}
