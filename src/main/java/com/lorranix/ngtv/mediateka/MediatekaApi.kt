/*
 * Reactive contract for media-library data: genres, a genre's programs page by page, program
 * details, and the season and episode lists reached through seasonListId and seasonId. Each call
 * returns a single-shot RxJava Single.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse

import io.reactivex.Single

import kotlin.Pair

import filters.MediatekaFilters

interface MediatekaApi {

    fun getSeasons(seasonListId: Int) : Single<List<MediatekaSeason>>

    /**
     * The result pairs the programs of the requested page with an Int, and filters may be null.
     */
    fun getGenrePrograms(
        item: Genre,
        page: Int,
        minCountPrograms: Int,
        filters: MediatekaFilters?
    ): Single<Pair<List<MediatekaProgram>, Int>>

    fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>>

    fun getProgramDetails(program: MediatekaProgram): Single<MediatekaDetailProgramsResponse>

    fun getGenres(): Single<GenresResponse>

}
