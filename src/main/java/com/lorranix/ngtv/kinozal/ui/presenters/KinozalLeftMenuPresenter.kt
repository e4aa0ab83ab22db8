package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.service.KinozalLoader
import com.lorranix.ngtv.kinozal.ui.views.KinozalLeftMenuView
import com.lorranix.ngtv.mvp.base.BasePresenter
import database.KinozalDb
import io.reactivex.Maybe
import schedulers.SchedulerProvider

/**
 * The kinozal's menu: all videos, the server's categories, favourites, watched and the way back to
 * TV, then a row that resumes the film (or a series' episode) last left part-way.
 */
class KinozalLeftMenuPresenter(
    private val kinozalPresenter: KinozalPresenter,
    private val loader: KinozalLoader,
    private val kinozalDb: KinozalDb,
    private val schedulerProvider: SchedulerProvider,
) : BasePresenter<KinozalLeftMenuView>() {

    private var menuShown = false

    init {
        kinozalPresenter.onPositionSavedListener = ::showResumeWatch
    }

    fun setFilters(filters: AllFilters) {
        view?.showCategories(
            listOf(Category.All) + filters.categories +
                listOf(Category.Divider, Category.Favorite, Category.WatchedMe, Category.Divider, Category.BackToTV)
        )
        menuShown = true
        showResumeWatch()
    }

    /**
     * The newest watched film under 100% gets the continue-watching row, with its stream: a series' row plays the
     * episode left part-way, titled with it. Without one the row goes.
     */
    fun showResumeWatch() {
        if (!menuShown) return
        addDisposable(kinozalDb.getWatched(1)
            .flatMapMaybe { watched -> watched.firstOrNull { (it.progress ?: 0) < 100 }?.let { Maybe.just(it) } ?: Maybe.empty() }
            .flatMap { loader.loadFilm(it.videoItem, it.title ?: it.videoItem.title, null, it.episodeId) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ film -> view?.showResumeWatch(Category.ResumeWatch(film, film.title.orEmpty())) },
                { view?.showResumeWatch(null) }, { view?.showResumeWatch(null) }))
    }

    fun onCategoryClicked(category: Category) {
        when {
            category == Category.BackToTV -> kinozalPresenter.close()
            category is Category.ResumeWatch -> kinozalPresenter.play(category.filmItem)
            !category.isDivider -> kinozalPresenter.onCategorySelected(category)
        }
    }

    fun onSearchClicked() = kinozalPresenter.openSearch()
}
