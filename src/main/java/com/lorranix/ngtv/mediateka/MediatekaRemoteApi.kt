/*
 * Network-side counterpart of MediatekaApi with the same season, episode and genre-program calls.
 * Here genres arrive as a ready List<Genre>, program details come paired with a Boolean, and it
 * also serves channels and has a release call.
 */
package com.lorranix.ngtv.mediateka

import android.util.SparseArray

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse

import io.reactivex.Single

import kotlin.Pair

import filters.MediatekaFilters

interface MediatekaRemoteApi {
    fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>>
    /**
     * Channels are keyed by Int in an Android SparseArray.
     */
    fun getChannels(): Single<SparseArray<ChannelItem>>
    fun getGenres(): Single<List<Genre>>
    fun getProgramDetails(mediatekaProgram: MediatekaProgram): Single<Pair<MediatekaDetailProgramsResponse, Boolean>>
    fun getGenrePrograms(
        genre: Genre,
        page: Int,
        minCount: Int,
        filters: MediatekaFilters?
    ): Single<Pair<List<MediatekaProgram>, Int>>
    fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>>
    fun release()
}
