/*
 * Builds a Retrofit Api for the playlist server and caches it, rebuilding it whenever the playlist
 * address taken from the session changes. getApi chooses the address and compares it with the one
 * the cached Api was built for. It then returns either the cached instance or a new one.
 */
package api

import com.lorranix.core.EndpointConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import utils.RxUtils

/**
 * The playlist server's API, at the address the session's playlist settings give (the endpoint
 * setting when the session has none).
 */
class DefaultPlaylistClient(
    private val endpointConfig: EndpointConfig,
    private val sessionManager: SessionManager,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) {

    interface Api {
        @GET("{source}/channels")
        fun getPlaylist(
            @Path("source") source: String,
            @Query("lang") language: String,
            @Query("filter") filter: String
        ): Single<List<ChannelItem>>

        @GET
        fun getPlaylistTwoTranscoder(@Url url: String): Single<List<ChannelItemTwoTranscoder>>

        @GET
        fun loadPlaylist(@Url url: String): Single<List<ChannelItem>>
    }

    private var api: Api? = null
    private var baseUrl: String? = null

    /**
     * Synchronized so that two threads cannot build and store different Api instances at the same
     * time.
     */
    @Synchronized
    fun getApi(): Api {
        val url = sessionManager.currentSession?.contentHolder?.playlistUrl
            ?.takeIf { it.isNotEmpty() } ?: endpointConfig.getPlaylistBaseUrl()
        // The Api is rebuilt on first use or when the address changed, for example after a new
        // session with a different playlistUrl; otherwise the cached one is reused.
        if (api == null || url != baseUrl) {
            baseUrl = url
            api = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxUtils.callAdapterFactory())
                .build()
                .create(Api::class.java)
        }
        // The check above sets api on first use, so it is not null here.
        return api!!
    }
}
