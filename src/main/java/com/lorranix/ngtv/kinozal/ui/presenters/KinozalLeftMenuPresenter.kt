package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.views.KinozalLeftMenuView
import com.lorranix.ngtv.mvp.base.BasePresenter

/**
 * The kinozal's menu: all videos, the server's categories, favourites, watched and the way back to
 * TV.
 */
class KinozalLeftMenuPresenter(private val kinozalPresenter: KinozalPresenter) : BasePresenter<KinozalLeftMenuView>() {

    fun setFilters(filters: AllFilters) {
        view?.showCategories(
            listOf(Category.All) + filters.categories +
                listOf(Category.Divider, Category.Favorite, Category.WatchedMe, Category.Divider, Category.BackToTV)
        )
    }

    fun onCategoryClicked(category: Category) {
        when {
            category == Category.BackToTV -> kinozalPresenter.close()
            !category.isDivider -> kinozalPresenter.onCategorySelected(category)
        }
    }

    fun onSearchClicked() = kinozalPresenter.openSearch()
}
