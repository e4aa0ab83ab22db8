/*
 * Builds one Retrofit proxy for the timeshift base URL when constructed, and api() returns that
 * same instance. Its calls come back as Singles subscribed on the scheduler RxUtils held at
 * construction, so RxUtils.withScheduler must run before this client is built to take effect.
 */
package timeshift

import com.lorranix.core.EndpointConfig
import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import utils.RxUtils

/**
 * The timeshift server: where a channel's archive plays from a given moment.
 */
class TimeshiftClient(endpointConfig: EndpointConfig, okHttpClient: OkHttpClient = OkHttpClient()) {

    interface Api {
        /**
         * The token and then the channel id become path segments, and the moment goes as the ts
         * query parameter, e.g. abc/7?ts=1600000000 under the base URL.
         */
        @GET("{token}/{channelId}")
        fun getSource(
            @Path("token") token: String,
            @Path("channelId") channelId: Int,
            @Query("ts") timestamp: Long
        ): Single<TimeshiftResponse>
    }

    private val api: Api = Retrofit.Builder()
        .baseUrl(endpointConfig.getTimeshiftBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxUtils.callAdapterFactory())
        .build()
        .create(Api::class.java)

    fun api(): Api = api
}
