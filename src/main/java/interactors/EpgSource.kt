package interactors

import com.lorranix.ngtv.data.models.epg.Epg
import io.reactivex.Single

/** The EPG of the playlist's channels. */
interface EpgSource {
    fun initialize()

    fun release()

    /** The programs of one channel. */
    fun getEpg(channelId: Int): Single<Epg>
}
