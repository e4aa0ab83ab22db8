package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.FilmItem
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.service.KinozalLoader
import com.lorranix.ngtv.kinozal.ui.views.KinozalView
import com.lorranix.ngtv.mvp.base.BasePresenter
import database.KinozalDb
import retrofit2.HttpException
import schedulers.SchedulerProvider
import stage.StageView
import storage.AppStorage
import java.util.Locale

/**
 * The kinozal screen: opens over playback, loads the catalogue (or asks to accept the kinozal's
 * terms while the server refuses with 403), moves between its pages and hands the streams to play
 * to the screen that set onPlayListener.
 */
class KinozalPresenter(
    private val loader: KinozalLoader,
    private val kinozalDb: KinozalDb,
    private val schedulerProvider: SchedulerProvider,
    private val appStorage: AppStorage,
) : BasePresenter<KinozalView>(), StageView {

    private var stageListener: StageView.OnStageChangedListener? = null

    var onPlayListener: ((FilmItem) -> Unit)? = null

    /** Hears each position saved when a stream stops (the menu's continue-watching row follows it). */
    var onPositionSavedListener: (() -> Unit)? = null

    var filters: AllFilters? = null
        private set

    override val isVisible: Boolean
        get() = view?.isVisible == true

    override fun show() {
        view?.show()
        stageListener?.onVisibilityChanged(true)
        if (filters == null) loadFilters()
    }

    override fun close() {
        view?.close()
        stageListener?.onVisibilityChanged(false)
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        stageListener = listener
    }

    fun loadFilters() {
        val language = appStorage[AppStorage.APP_LANGUAGE] ?: Locale.getDefault().language
        addDisposable(loader.loadFilters(language)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                filters = it
                view?.showCatalogue(it)
            }, ::showError))
    }

    fun approve() {
        addDisposable(loader.loadApprove()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ loadFilters() }, ::showError))
    }

    fun onCategorySelected(category: Category) {
        view?.showCategory(category)
    }

    fun onVideoSelected(videoItem: VideoItem) {
        view?.showDetail(videoItem)
    }

    fun onPersonSelected(person: Person) {
        view?.showFilmography(person)
    }

    fun openSearch() {
        view?.showSearch()
    }

    fun search(query: String) {
        view?.showSearchResult(query)
    }

    /**
     * Marks the video watched, keeping the share saved for it (or its episode), and hands the
     * stream on to resume from that share, wherever it was opened; a trailer only plays.
     */
    fun play(filmItem: FilmItem) {
        if (filmItem.isTrailer) {
            onPlayListener?.invoke(filmItem)
            return
        }
        addDisposable(kinozalDb.getPosition(filmItem.videoItem.id, filmItem.episodeId)
            .flatMap { saved ->
                kinozalDb.savePosition(filmItem.videoItem, saved, filmItem.episodeId, filmItem.title).toSingleDefault(saved)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ onPlayListener?.invoke(filmItem.copy(progress = it)) }, ::showError))
    }

    /** The player's report when a kinozal stream stops: the watched share is saved in percent. */
    fun onPlaybackStopped(filmItem: FilmItem, positionMs: Long, durationMs: Long) {
        if (!filmItem.isTrailer && durationMs > 0) {
            val share = (positionMs * 100 / durationMs).toInt()
            addDisposable(kinozalDb.savePosition(filmItem.videoItem, share, filmItem.episodeId, filmItem.title)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ onPositionSavedListener?.invoke() }, ::showError))
        }
    }

    private fun showError(error: Throwable) {
        if ((error as? HttpException)?.code() == 403) view?.showConfirmPage() else view?.showError(error.message)
    }
}
