/*
 * Declares the presenter of the program detail screen: attaching and unbinding a view, start and
 * stop, subscribing to actions, and requests to show, play or open a program or select a season.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import actions.ExtendAction

interface ProgramDetailPresenter {

    fun attachView(view: ProgramDetailView)

    fun unbindView()

    fun onStart()

    fun onStop()

    fun subscribe(action: ExtendAction<*>)

    fun showProgram(program: MediatekaProgram?)

    fun playProgram(program: MediatekaProgram)

    fun openProgram(program: MediatekaProgram?)

    fun selectSeason(season: MediatekaSeason)
}
