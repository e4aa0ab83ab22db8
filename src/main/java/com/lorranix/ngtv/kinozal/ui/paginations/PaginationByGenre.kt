package com.lorranix.ngtv.kinozal.ui.paginations

import com.lorranix.ngtv.kinozal.data.model.VideosPage
import io.reactivex.Single

/**
 * Pages through one list of videos (a category with its filters, one genre of it, a search),
 * page 1 first; hasMore until the server's last page has come.
 */
class PaginationByGenre(private val loadPage: (page: Int) -> Single<VideosPage>) {

    var currentPage = 0
        private set
    private var pagesCount = 1

    val hasMore: Boolean
        get() = currentPage < pagesCount

    fun loadNext(): Single<VideosPage> =
        loadPage(currentPage + 1).doOnSuccess {
            currentPage = it.currentPage
            pagesCount = it.pagesCount
        }
}
