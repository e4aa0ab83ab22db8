/*
 * Sits between the store and the archive API. Each request is subscribed on the io scheduler, and
 * results are shaped for the app: channels keyed by id, genres in priority order, and details
 * paired with an availability flag. Callers must move results to the main thread themselves.
 */
package com.lorranix.ngtv.mediateka.data

import android.util.SparseArray
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.MediatekaApi
import com.lorranix.ngtv.mediateka.MediatekaRemoteApi
import com.lorranix.ngtv.mediateka.data.api.MediatekaService
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import filters.MediatekaFilters
import io.reactivex.Single
import schedulers.SchedulerProvider

/**
 * The archive as the app reads it: requests run on the io scheduler, genres come by priority, a
 * program's details come with whether it can still be watched (its storage time not yet over).
 */
class DefaultMediatekaRemoteApi(
    private val api: MediatekaApi,
    private val service: MediatekaService,
    private val schedulers: SchedulerProvider
) : MediatekaRemoteApi {

    override fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>> =
        api.getSeasons(seasonListId).subscribeOn(schedulers.io())

    /**
     * Channels are put into a sparse array keyed by id, keeping only id, localised name and logo.
     * When an id appears twice, the later channel replaces the earlier one.
     */
    override fun getChannels(): Single<SparseArray<ChannelItem>> = service.getChannels()
        .map { channels ->
            SparseArray<ChannelItem>().apply {
                channels.forEach { channel ->
                    put(channel.id, ChannelItem().apply {
                        id = channel.id
                        name = channel.localizeName
                        logo = channel.logo
                    })
                }
            }
        }
        .subscribeOn(schedulers.io())

    /**
     * sortedBy is stable, so genres with equal priority keep the order the server sent them in.
     */
    override fun getGenres(): Single<List<Genre>> =
        api.getGenres().map { response -> response.genres.sortedBy { it.priority } }.subscribeOn(schedulers.io())

    /**
     * Availability is checked when the response arrives: the current time in seconds must be below
     * startAt + storageTimeSec. For example, startAt 1000 with a storage time of 3600 means the
     * program is available until second 4600.
     */
    override fun getProgramDetails(mediatekaProgram: MediatekaProgram): Single<Pair<MediatekaDetailProgramsResponse, Boolean>> =
        api.getProgramDetails(mediatekaProgram)
            .map { Pair(it, System.currentTimeMillis() / 1000 < mediatekaProgram.startAt + mediatekaProgram.storageTimeSec) }
            .subscribeOn(schedulers.io())

    override fun getGenrePrograms(
        genre: Genre,
        page: Int,
        minCount: Int,
        filters: MediatekaFilters?
    ): Single<Pair<List<MediatekaProgram>, Int>> =
        api.getGenrePrograms(genre, page, minCount, filters).subscribeOn(schedulers.io())

    override fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>> =
        api.getEpisodes(seasonId).subscribeOn(schedulers.io())

    /**
     * Holds nothing to free.
     */
    override fun release() {}
}
