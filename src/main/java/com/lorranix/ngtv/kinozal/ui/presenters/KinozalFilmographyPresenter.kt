/*
 * Shows a person's page at once with an empty list, then fills it with the server's person and
 * videos. A chosen video goes to KinozalPresenter, which opens its detail page.
 */
package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.service.KinozalLoader
import com.lorranix.ngtv.kinozal.ui.views.FilmographyView
import com.lorranix.ngtv.mvp.base.BasePresenter
import schedulers.SchedulerProvider

/**
 * A person's page: the person and the videos they appear in.
 */
class KinozalFilmographyPresenter(
    private val kinozalPresenter: KinozalPresenter,
    private val loader: KinozalLoader,
    private val schedulerProvider: SchedulerProvider,
) : BasePresenter<FilmographyView>() {

    fun open(person: Person) {
        // Cancels any filmography request still running for the person shown before.
        clearDisposables()
        view?.showPerson(person, emptyList())
        addDisposable(loader.loadPersonFilmography(person.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ view?.showPerson(it.person ?: person, it.videoItems) }, { view?.showError(it.message) }))
    }

    fun onVideoSelected(videoItem: VideoItem) = kinozalPresenter.onVideoSelected(videoItem)
}
