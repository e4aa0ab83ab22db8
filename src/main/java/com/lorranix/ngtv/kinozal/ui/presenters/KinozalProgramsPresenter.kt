/*
 * Holds the category shown and its mode: a set rowsAdapter means the genre rows of "All", and a
 * set pagination means a grid; loadMore picks between them by that. reloadGrid builds grid
 * requests from a snapshot of searchFilters. showCategory resets searchFilters, and
 * onGenreSelected and onFilterClicked change them. Every change restarts the grid at page 1.
 * Without setFilters, the rows and the genre bar come out empty and the filter popup does not
 * open.
 */
package com.lorranix.ngtv.kinozal.ui.presenters

import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.AgeLimit
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Country
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.data.model.Genre
import com.lorranix.ngtv.kinozal.data.model.HeaderAgeLimits
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.model.VideosPage
import com.lorranix.ngtv.kinozal.data.model.YearsPeriod
import com.lorranix.ngtv.kinozal.data.model.toFilters
import com.lorranix.ngtv.kinozal.data.service.KinozalLoader
import com.lorranix.ngtv.kinozal.data.service.SearchFilters
import com.lorranix.ngtv.kinozal.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.VideoItemAdapter
import com.lorranix.ngtv.kinozal.ui.data.SubListData
import com.lorranix.ngtv.kinozal.ui.paginations.PaginationByGenre
import com.lorranix.ngtv.kinozal.ui.views.KinozalProgramsView
import com.lorranix.ngtv.mvp.base.BasePresenter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider
import ua.timomega.tv.R

/**
 * The videos of the chosen category. "All" shows one row per genre, ROWS_PAGE rows at a time,
 * each row with its first page and a "more" card that opens the genre's grid. Other categories
 * show a grid paged as it is scrolled, narrowed by a genre bar and the filter popup (sort, years,
 * age, country); favourites, watched and search results have neither.
 */
class KinozalProgramsPresenter(
    private val kinozalPresenter: KinozalPresenter,
    private val loader: KinozalLoader,
    private val schedulerProvider: SchedulerProvider,
) : BasePresenter<KinozalProgramsView>(), ActionListener<Category> {

    var category: Category? = null
        private set
    var searchFilters: SearchFilters = SearchFilters.Builder().build()
        private set
    private var allFilters: AllFilters? = null
    private var pagination: PaginationByGenre? = null
    private var rowsAdapter: SubListProgramAdapter? = null
    /**
     * Counts the genres already requested, including those whose row was dropped for being empty,
     * so the next batch starts after them.
     */
    private var rowsLoaded = 0
    /**
     * Shared by grid pages and row batches; a call that finds it not yet disposed returns without
     * sending a second request.
     */
    private var loading: Disposable? = null

    fun setFilters(filters: AllFilters) {
        allFilters = filters
    }

    fun showCategory(category: Category, genre: Genre? = null) {
        clearDisposables()
        this.category = category
        rowsAdapter = null
        pagination = null
        // A new category starts from the default filters plus the genre it was opened with, if
        // any.
        searchFilters = SearchFilters.Builder().apply { genre?.let(::withGenre) }.build()
        view?.showTitle(category)
        // An identity check: only the All object itself gets the rows; a row's own Category, built
        // in loadRows, opens as a grid.
        if (category === Category.All) {
            view?.showGenres(emptyList(), null)
            showRows()
        } else {
            // Predefined categories get no genre bar; the others get Genre.All followed by the
            // server genres whose ids the category lists, in the server's order.
            val genres = if (category.isPredefined) emptyList() else
                listOf(Genre.All) + allFilters?.genres.orEmpty().filter { category.genres?.contains(it.id) == true }
            view?.showGenres(genres, genre ?: Genre.All)
            reloadGrid()
        }
    }

    fun onGenreSelected(genre: Genre) {
        searchFilters = SearchFilters.Builder().copyFrom(searchFilters).withoutGenres().withGenre(genre).build()
        reloadGrid()
    }

    fun onFiltersClicked() {
        val filters = allFilters ?: return
        val selected = searchFilters
        view?.showFilterPopup(listOf(
            header(R.string.kinozal_header_sort, Filter.SORT_TYPE, KinozalSortType.values().toList().toFilters(listOf(selected.sortType))),
            header(R.string.kinozal_header_years, Filter.FILTER_YEAR, filters.years.toFilters(listOfNotNull(selected.yearsPeriod).toMutableList())),
            HeaderAgeLimits().also { it.filters = filters.ageLimits.toFilters(listOfNotNull(selected.ageLimit).toMutableList()) }.any(),
            header(R.string.kinozal_header_countries, Filter.FILTER_COUNTRY,
                filters.countries.toFilters(filters.countries.filter { selected.nonEmptyCountryIds?.contains(it.id ?: -1) == true }.toMutableList())),
            Filter.FilterClear,
        ))
    }

    /** A chosen row is set (a chosen year, age or country is taken off); reset drops year, age and country. */
    fun onFilterClicked(filter: Filter<Any>) {
        val builder = SearchFilters.Builder().copyFrom(searchFilters)
        searchFilters = when (val value = filter.filterObject) {
            is KinozalSortType -> builder.withSortType(value).build()
            is YearsPeriod -> builder.withYearsPeriod(value.takeUnless { filter.isSelected }).build()
            is AgeLimit -> builder.withAgeLimit(value.takeUnless { filter.isSelected }).build()
            is Country -> builder.withCountry(value.takeUnless { filter.isSelected }).build()
            else -> searchFilters.withoutCountryYearAndAge()
        }
        reloadGrid()
    }

    /** The list's last item is showing: the next page of the grid, or the next rows. */
    fun loadMore() {
        val rows = rowsAdapter
        if (rows != null) {
            if (rows.canLoadMore()) loadRows(rows)
        } else if (pagination?.hasMore == true) {
            loadPage()
        }
    }

    override fun onCategorySelected(item: Category) {
        // A row's Category carries exactly one genre id, so opening a row's whole list starts the
        // grid with that genre already chosen; a category with no id or several ids opens on
        // Genre.All.
        showCategory(item, allFilters?.genres?.find { it.id == item.genres?.singleOrNull() })
    }

    override fun onVideoSelected(videoItem: VideoItem) = kinozalPresenter.onVideoSelected(videoItem)

    private fun reloadGrid() {
        val category = category ?: return
        // The previous grid request is cancelled so the guard in loadPage lets the new first page
        // through, and a late page for the old filters cannot be appended.
        loading?.dispose()
        // Captured once: a later filter change builds a new pagination and does not alter the
        // requests of this one.
        val filters = searchFilters
        pagination = PaginationByGenre { page ->
            if (category is Category.SearchCategory) loader.searchVideos(category.query, page)
            else loader.loadVideoItems(category, page, filters)
        }
        loadPage()
    }

    private fun loadPage() {
        val pagination = pagination ?: return
        if (loading?.isDisposed == false) return
        // Page 1 replaces the list and later pages are appended: at currentPage 0, loadNext asks
        // for page 1, and the answer, page 1, is shown with append false.
        loading = pagination.loadNext()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ view?.showVideos(it.videoItems, append = it.currentPage > 1) }, { view?.showError(it.message) })
            .also(::addDisposable)
    }

    private fun showRows() {
        val adapter = SubListProgramAdapter(this)
        rowsAdapter = adapter
        rowsLoaded = 0
        view?.showRows(adapter)
        adapter.enablePagination()
        loadRows(adapter)
    }

    private fun loadRows(adapter: SubListProgramAdapter) {
        if (loading?.isDisposed == false) return
        // With 10 genres and ROWS_PAGE 4, the batches hold genres 1–4, 5–8 and 9–10. After the
        // third batch rowsLoaded is 10, and paging is not enabled again.
        val genres = allFilters?.genres.orEmpty().drop(rowsLoaded).take(ROWS_PAGE)
        // Single.concat requests the rows one after another, and toList keeps them in genre order.
        // One failing row fails the whole batch and leaves rowsLoaded unchanged.
        loading = Single.concat(genres.map(::loadRow)).toList()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ rows ->
                rowsLoaded += genres.size
                adapter.removeLoadingItem()
                adapter.appendItems(rows.filter { it.second.videoItems.isNotEmpty() }.map { (genre, page, rowPagination) ->
                    val row = Category().apply { title = genre.title; this.genres = mutableListOf(genre.id) }
                    val videos = VideoItemAdapter(RecyclerView.HORIZONTAL)
                    // The more card is added only when the row has further pages, that is when the
                    // first answer reported pages_count above 1.
                    videos.setItems(page.videoItems + listOfNotNull(VideoItem.MoreVideoItem.takeIf { rowPagination.hasMore }))
                    SubListData(genre.title, row, videos, rowPagination)
                })
                if (rowsLoaded < allFilters?.genres.orEmpty().size) adapter.enablePagination()
            }, { view?.showError(it.message) })
            .also(::addDisposable)
    }

    private fun loadRow(genre: Genre): Single<Triple<Genre, VideosPage, PaginationByGenre>> {
        // A row's request uses only its genre under Category.All, not the filters chosen for the
        // grid.
        val filters = SearchFilters.Builder().withGenre(genre).build()
        val rowPagination = PaginationByGenre { page -> loader.loadVideoItems(Category.All, page, filters) }
        return rowPagination.loadNext().map { Triple(genre, it, rowPagination) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> header(titleId: Int, typeId: Int, filters: List<Filter<T>>): Filter<Any> =
        Filter(isHeader = true, titleIdFilter = titleId, typeId = typeId, filters = filters) as Filter<Any>

    @Suppress("UNCHECKED_CAST")
    private fun Filter<*>.any(): Filter<Any> = this as Filter<Any>

    companion object {
        const val ROWS_PAGE = 4
    }
}
