package com.lorranix.ngtv.domain.epg

import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract
import navigation.EpgStore

/**
 * Which EPG the source in force has and what it is asked for by: the provider's for the default
 * source, else the custom one.
 */
class DownloadEpgManager(
    private val epgStore: EpgStore?,
    private val sourceConfig: SourceContract.SourceConfig
) {
    fun getEpgMode(): EpgMode =
        if (sourceConfig.getSourceType() == SourceType.DEFAULT) EpgMode.DEFAULT else EpgMode.CUSTOM

    /** The playlist token the EPG of the default source is asked for by. */
    fun getSource(): String = sourceConfig.getCurrentSource()
}
