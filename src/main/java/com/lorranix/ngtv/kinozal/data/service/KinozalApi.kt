/*
 * Retrofit declaration of the kinozal calls. Each call takes its full address through @Url, and
 * each answer comes wrapped in KinozalResponse, whose data convertToSuccess unwraps or turns into
 * an error that carries the server's message. Only approve is sent as POST.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Approve
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.KinozalResponse
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.model.PersonFilmography
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import com.lorranix.ngtv.kinozal.data.model.VideosPage
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The kinozal server. Every url is built by KinozalLoaderImpl from the session's kinozal url and
 * playlist token.
 */
interface KinozalApi {

    @GET
    fun getAllFilters(@Url url: String, @Query("lang") language: String): Single<KinozalResponse<AllFilters>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so an unset year bound, genre or
     * country is not sent. The sort type is sent as the enum constant's name.
     */
    @GET
    fun getCategoryVideos(
        @Url url: String,
        @Query("sort") sortType: KinozalSortType,
        @Query("year_max") yearMax: Int?,
        @Query("year_min") yearMin: Int?,
        @Query("genre") genreIds: String?,
        @Query("country") countryIds: String?,
    ): Single<KinozalResponse<VideosPage>>

    /**
     * The page number is a query parameter here; getCategoryVideos takes none.
     */
    @GET
    fun searchVideos(@Url url: String, @Query("text") query: String, @Query("page") page: Int): Single<KinozalResponse<VideosPage>>

    @GET
    fun getVideoPlaylist(@Url url: String): Single<KinozalResponse<VideoPlaylists>>

    @GET
    fun getEpisodes(@Url url: String): Single<KinozalResponse<List<Episode>>>

    @GET
    fun getPersonFilmography(@Url url: String): Single<KinozalResponse<PersonFilmography>>

    @POST
    fun approve(@Url url: String): Single<KinozalResponse<Approve>>

    @GET
    fun getVideoDetail(@Url url: String): Single<KinozalResponse<VideoDetail>>
}
