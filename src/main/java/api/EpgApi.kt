package api

import com.lorranix.ngtv.data.models.epg.Epg
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The EPG server: a channel's programs under the EPG address of the session's playlist settings
 * (PlaylistConfig.getChannelUrl).
 */
interface EpgApi {
    @GET("{token}/{channelId}/channel.json")
    fun getChannelEpg(@Path("token") token: String, @Path("channelId") channelId: Int): Single<Epg>
}
