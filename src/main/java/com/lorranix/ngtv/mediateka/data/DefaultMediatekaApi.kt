/*
 * Wraps the Retrofit service. After each list request it calls parseSeasonsAndEpisodesId on every
 * program, season or episode in the result, so callers get entries with these ids already filled.
 * It also turns a genre's page response into a pair of the programs and the page count.
 */
package com.lorranix.ngtv.mediateka.data

import com.lorranix.ngtv.mediateka.MediatekaApi
import com.lorranix.ngtv.mediateka.data.api.MediatekaService
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import filters.MediatekaFilters
import io.reactivex.Single

/**
 * The archive's requests. Gson fills the programs past their setters, so their season and series
 * ids are parsed from the links here.
 */
class DefaultMediatekaApi(private val service: MediatekaService) : MediatekaApi {

    /**
     * onEach runs the parse step on each season and returns the same list.
     */
    override fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>> =
        service.getSeasons(seasonListId).map { it.onEach(MediatekaProgram::parseSeasonsAndEpisodesId) }

    /**
     * The sort query comes from the filters' sort type. When the filters or the type are null,
     * Retrofit leaves the sort parameter out and the server uses its default order. The second
     * value of the pair is the total page count.
     */
    override fun getGenrePrograms(
        item: Genre,
        page: Int,
        minCountPrograms: Int,
        filters: MediatekaFilters?
    ): Single<Pair<List<MediatekaProgram>, Int>> =
        service.getGenrePrograms(item.id, page, minCountPrograms, filters?.sortType?.queryStr)
            .map { Pair(it.programs.onEach(MediatekaProgram::parseSeasonsAndEpisodesId), it.pages) }

    override fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>> =
        service.getEpisodes(seasonId).map { it.onEach(MediatekaProgram::parseSeasonsAndEpisodesId) }

    /**
     * A program without a detail link gets a relative path built from its programId, which is
     * resolved under the service's base URL.
     */
    override fun getProgramDetails(program: MediatekaProgram): Single<MediatekaDetailProgramsResponse> =
        service.getProgramDetails(program.detailUrl ?: "programs/${program.programId}/detail")

    override fun getGenres(): Single<GenresResponse> = service.getGenres()
}
