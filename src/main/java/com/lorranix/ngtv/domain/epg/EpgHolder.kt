package com.lorranix.ngtv.domain.epg

import com.lorranix.ngtv.data.models.epg.Epg

/** The EPG downloaded so far, one Epg per channel; later downloads of a channel merge in. */
class EpgHolder {
    private val epgs = HashMap<Int, Epg>()

    @Synchronized
    fun put(epg: Epg) {
        epgs[epg.channelId]?.merge(epg) ?: epgs.put(epg.channelId, epg)
    }

    @Synchronized
    fun get(channelId: Int): Epg? = epgs[channelId]

    @Synchronized
    fun clear() = epgs.clear()
}
