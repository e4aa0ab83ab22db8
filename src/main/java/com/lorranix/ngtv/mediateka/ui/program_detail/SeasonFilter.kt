/*
 * Removes the entry for the program being shown from a season list. A null list passes through as
 * null. Which entry goes depends on whether the list holds any film.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason

fun List<MediatekaSeason>?.excludeCurrentSeasons(currentProgram: MediatekaProgram): List<MediatekaSeason>? {
    return filterSeasons(this, currentProgram)
}

// Without films the current season is dropped; otherwise the current program's film is dropped
private fun filterSeasons(list: List<MediatekaSeason>?, currentProgram: MediatekaProgram): List<MediatekaSeason>? {
    // isFilm is nullable, and null counts as not a film.
    val hasNoFilm = list?.firstOrNull { it.isFilm ?: false } == null

    // Example: seasons 1, 2 and 3 with no films, and the current seasonId is 2, leave [1, 3].
    return if (hasNoFilm) list?.filter { it.seasonId != currentProgram.seasonId } else {
        list?.filter {
            // With films present, only films whose programId matches are dropped, and every
            // non-film season, including the current one, is kept.
            val isCurrentFilm = (it.isFilm ?: false) && (it.programId == currentProgram.programId)
            !isCurrentFilm
        }
    }
}
