package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.ui.views.KinozalSearchView
import com.lorranix.ngtv.mvp.base.BasePresenter

/**
 * The search page: a query that is not blank opens its results.
 */
class KinozalSearchPresenter(private val kinozalPresenter: KinozalPresenter) : BasePresenter<KinozalSearchView>() {

    fun search(query: String) {
        if (query.isNotBlank()) kinozalPresenter.search(query.trim())
    }
}
