package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse

/**
 * What was loaded for the program on the detail screen: its details, its seasons, the season
 * chosen and that season's episodes.
 */
class SeasonsSeriesHolder {
    var details: MediatekaDetailProgramsResponse? = null
    var isAvailable: Boolean = false
    var seasons: List<MediatekaSeason> = emptyList()
    var selectedSeason: MediatekaProgram = MediatekaSeason.NULL
    var episodes: List<MediatekaEpisode> = emptyList()

    fun clear() {
        details = null
        isAvailable = false
        seasons = emptyList()
        selectedSeason = MediatekaSeason.NULL
        episodes = emptyList()
    }
}
