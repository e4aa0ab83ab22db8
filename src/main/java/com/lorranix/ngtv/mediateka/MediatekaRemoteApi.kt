package com.lorranix.ngtv.mediateka

import android.util.SparseArray

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse

import fc.t_2

import kotlin.Pair

import filters.MediatekaFilters

interface MediatekaRemoteApi {
    fun getSeasons(seasonListId: Int): t_2<List<MediatekaSeason>>
    fun getChannels(): t_2<SparseArray<ChannelItem>>
    fun getGenres(): t_2<List<Genre>>
    fun getProgramDetails(mediatekaProgram: MediatekaProgram): t_2<Pair<MediatekaDetailProgramsResponse, Boolean>>
    fun getGenrePrograms(
        genre: Genre,
        page: Int,
        minCount: Int,
        filters: MediatekaFilters?
    ): t_2<Pair<List<MediatekaProgram>, Int>>
    fun getEpisodes(seasonId: Int): t_2<List<MediatekaEpisode>>
    fun release()
}
