/*
 * Returns a channel's EPG from the holder when it is cached; otherwise it downloads the EPG for
 * the current source on the IO scheduler and caches it. Both initialize and release empty the
 * cache.
 */
package com.lorranix.ngtv.domain.interactors

import api.EpgApi
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.domain.epg.DownloadEpgManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import interactors.EpgSource
import io.reactivex.Single
import schedulers.SchedulerProvider

/**
 * Downloads a channel's programs once per playlist load and keeps them in the holder.
 */
class EpgInteractor(
    private val api: EpgApi,
    private val epgHolder: EpgHolder,
    private val schedulerProvider: SchedulerProvider,
    private val downloadEpgManager: DownloadEpgManager
) : EpgSource {

    override fun initialize() = epgHolder.clear()

    override fun release() = epgHolder.clear()

    override fun getEpg(channelId: Int): Single<Epg> =
        epgHolder.get(channelId)?.let { Single.just(it) }
            ?: api.getChannelEpg(downloadEpgManager.getSource(), channelId)
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess {
                    // The requested id overwrites the response's channelId, so put files the EPG
                    // under the same key that get later looks up.
                    it.channelId = channelId
                    epgHolder.put(it)
                }
}
