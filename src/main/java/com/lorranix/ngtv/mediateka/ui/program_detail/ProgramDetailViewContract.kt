/*
 * Lists what the program detail screen offers its caller: an app-bar title from a resource id or
 * text, the built model, loading and progress state, the selected season, episodes, errors, item
 * clicks and closing.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason

interface ProgramDetailViewContract {

    fun setTitleAppBar(res: Int)

    fun setTitleAppBar(title: String)

    fun setData(program: MediatekaProgram)

    fun setCanPlayProgram(canPlay: Boolean)

    fun showDetails(model: ProgramDetailModel)

    fun showLoading()

    fun setProgressVisible(isVisible: Boolean)

    fun setSelectedSeason(season: MediatekaSeason)

    fun showError(program: MediatekaProgram, error: Throwable)

    fun setEpisodes(episodes: List<EpisodeItem>)

    fun onItemClicked(requestCode: Int, item: MediatekaProgram)

    fun close()
}
