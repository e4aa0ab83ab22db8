/*
 * Declares the archive's HTTP endpoints for Retrofit: genres, a genre's paged programs, seasons,
 * series and channels by id, and program details at a caller-given path. Each call returns a
 * Single, so a request starts only when it is subscribed to.
 */
package com.lorranix.ngtv.mediateka.data.api

import com.lorranix.ngtv.mediateka.data.model.Channel
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaProgramsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The archive's server (EndpointConfig.getMediatekaBaseUrl). A program's "seasons", "series" and
 * "detail" links are paths under the same base.
 */
interface MediatekaService {

    @GET("genres")
    fun getGenres(): Single<GenresResponse>

    /**
     * page and min_count are always sent. A null sort is left out of the query.
     */
    @GET("genres/{id}/programs")
    fun getGenrePrograms(
        @Path("id") genreId: Int,
        @Query("page") page: Int,
        @Query("min_count") minCount: Int,
        @Query("sort") sort: String?
    ): Single<MediatekaProgramsResponse>

    @GET("seasons/{id}")
    fun getSeasons(@Path("id") seasonListId: Int): Single<List<MediatekaSeason>>

    @GET("series/{id}")
    fun getEpisodes(@Path("id") seasonId: Int): Single<List<MediatekaEpisode>>

    /**
     * The path is resolved against the base URL; an absolute URL is used as it is.
     */
    @GET
    fun getProgramDetails(@Url detailUrl: String): Single<MediatekaDetailProgramsResponse>

    @GET("channels")
    fun getChannels(): Single<List<Channel>>
}
