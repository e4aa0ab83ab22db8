package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse

import fc.t_2

import kotlin.Pair

import filters.MediatekaFilters

interface MediatekaApi {

    fun getSeasons(seasonListId: Int) : t_2<List<MediatekaSeason>>

    fun getGenrePrograms(
        item: Genre,
        page: Int,
        minCountPrograms: Int,
        filters: MediatekaFilters?
    ): t_2<Pair<List<MediatekaProgram>, Int>>

    fun getEpisodes(seasonId: Int): t_2<List<MediatekaEpisode>>

    fun getProgramDetails(mediateka: MediatekaProgram): t_2<MediatekaDetailProgramsResponse>

    fun getGenres(): t_2<GenresResponse>

}
