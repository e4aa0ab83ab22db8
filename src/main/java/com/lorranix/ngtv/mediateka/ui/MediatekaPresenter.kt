/*
 * Drives the archive screen. show makes the view visible, tells the stage listener and loads the
 * genres, which then reselects the stored genre or All. Selecting a genre or a sort reloads the
 * programs for the selected genre. Results reach the view on the main thread, and subscriptions go
 * through addDisposable. close clears the store, so the next show starts from All.
 */
package com.lorranix.ngtv.mediateka.ui

import com.lorranix.ngtv.mediateka.MediatekaStateful
import com.lorranix.ngtv.mediateka.MediatekaStore
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mvp.base.BasePresenter
import schedulers.SchedulerProvider
import stage.StageView

/**
 * The archive screen: genres, the chosen genre's programs in the chosen order, a program's detail.
 * It opens over playback (show loads the genres) and closes back to TV.
 */
class MediatekaPresenter(
    private val store: MediatekaStore,
    private val schedulers: SchedulerProvider
) : BasePresenter<MediatekaView>(), MediatekaStateful {

    private var stageListener: StageView.OnStageChangedListener? = null

    override val isVisible: Boolean
        get() = view?.isVisible == true

    /**
     * The view is shown and the listener told before the genres load, so the screen appears while
     * the request is still running.
     */
    override fun show() {
        view?.show()
        stageListener?.onVisibilityChanged(true)
        loadGenres()
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        stageListener = listener
    }

    val isActive: Boolean
        get() = store.isActive

    val sortTypes: List<MediatekaSortType>
        get() = MediatekaSortType.defaultSortList

    /**
     * Falls back to DEFAULT when the store has no filters or no sort type.
     */
    val sortType: MediatekaSortType
        get() = store.filters?.sortType ?: MediatekaSortType.DEFAULT

    fun loadGenres() {
        addDisposable(store.getListGenreExtended()
            .observeOn(schedulers.mainThread())
            .subscribe({ genres ->
                view?.showGenres(genres)
                // Reselecting the genre also loads its programs. The stored choice wins over All.
                selectGenre(store.selectedGenre ?: Genre.All)
            }, { view?.showError(it) }))
    }

    fun selectGenre(genre: Genre) {
        // The BackToTV row closes the screen instead of becoming the selected genre. Divider rows
        // are ignored.
        if (genre == Genre.BackToTV) return close()
        if (genre is Genre.Divider) return
        store.selectGenre(genre)
        loadPrograms()
    }

    fun selectSort(sortType: MediatekaSortType) {
        store.setSortType(sortType)
        loadPrograms()
    }

    fun openProgram(program: MediatekaProgram) {
        store.selectProgram(program)
        view?.showProgramDetail(program)
    }

    /**
     * Clearing the store drops the selected genre and program, so the next show starts from All.
     */
    override fun close() {
        store.clear()
        view?.close()
        stageListener?.onVisibilityChanged(false)
    }

    private fun loadPrograms() {
        val genre = store.selectedGenre ?: return
        // All loads every page through getListAllPrograms. Any other genre loads only its first
        // page, with at least MIN_COUNT entries asked for.
        val programs = if (genre == Genre.All) store.getListAllPrograms(MIN_COUNT) else store.getListPrograms(genre, MIN_COUNT)
        addDisposable(programs
            .observeOn(schedulers.mainThread())
            .subscribe({ view?.showPrograms(genre, it) }, { view?.showError(it) }))
    }

    companion object {
        /**
         * Sent as the min_count query of each program request.
         */
        const val MIN_COUNT = 20
    }
}
