/*
 * Shows one category at a time in a single programs list that switches between two modes. showRows
 * puts a caller-supplied SubListProgramAdapter under a vertical linear manager, and showVideos
 * puts the view's own ProgramAdapter under a GRID_COLUMNS grid. showCategory and setFilters
 * forward to the injected presenter, and the show methods are the only ways the page changes.
 * Genre and video clicks, the filter button and reaching the list's last item all go to the
 * presenter.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.data.model.Genre
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.adapters.GenreAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.ProgramAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableGridLayoutManager
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.kinozal.ui.presenters.FilterView
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalProgramsPresenter
import ua.timomega.tv.R

/**
 * The videos of a category: its title, the genre bar and filter button where it has them, and the
 * rows or the grid of videos. Showing the last item asks for more.
 */
class KinozalProgramsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var presenter: KinozalProgramsPresenter

    private val titleView: TextView
    private val messageView: TextView
    private val filtersButton: View
    private val genresView: SimpleRecyclerView
    private val programsView: SimpleRecyclerView
    private val genreAdapter = GenreAdapter()
    /**
     * Public, unlike the other fields. It also marks grid mode: the code below compares
     * programsView.adapter to it by identity.
     */
    val programAdapter = ProgramAdapter(GRID_COLUMNS + 2f)

    init {
        (context.applicationContext as App).appComponent.inject(this)
        orientation = VERTICAL
        inflate(context, R.layout.kinozal_programs_view, this)
        titleView = findViewById(R.id.tv_category_title)
        messageView = findViewById(R.id.tv_programs_message)
        filtersButton = findViewById(R.id.btn_kinozal_filters)
        filtersButton.setOnClickListener { presenter.onFiltersClicked() }
        genresView = findViewById<SimpleRecyclerView>(R.id.rv_genres).apply {
            layoutManager = FocusableLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            directionFocusForExit = setOf(View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT)
            adapter = genreAdapter
            onItemClickListener = { position ->
                genreAdapter.items.getOrNull(position)?.let {
                    // The genre is marked selected before the presenter is told.
                    genreAdapter.setSelectedItem(it)
                    presenter.onGenreSelected(it)
                }
            }
        }
        // No layout manager is set here. showRows and showVideos each set one together with the
        // adapter.
        programsView = findViewById<SimpleRecyclerView>(R.id.rv_programs).apply {
            directionFocusForExit = setOf(View.FOCUS_UP, View.FOCUS_LEFT)
            onItemClickListener = { position ->
                if (adapter === programAdapter) programAdapter.items.getOrNull(position)?.let { presenter.onVideoSelected(it) }
            }
            // Set once and left in place for both modes.
            onLastItemShownListener = { presenter.loadMore() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    fun setFilters(filters: AllFilters) = presenter.setFilters(filters)

    fun showCategory(category: Category) = presenter.showCategory(category)

    /**
     * Uses nameId's string when there is one, as the menu row does. It also hides any message left
     * from the previous category.
     */
    fun showTitle(category: Category) {
        titleView.text = category.nameId?.let { context.getString(it) } ?: category.title
        messageView.visibility = View.GONE
    }

    /** An empty list hides the genre bar and the filter button. */
    fun showGenres(genres: List<Genre>, selected: Genre?) {
        genreAdapter.setItems(genres)
        selected?.let { genreAdapter.setSelectedItem(it) }
        // An empty list such as [] hides both the bar and the filter button. The adapter still
        // receives the empty list, which clears the old genres.
        genresView.visibility = if (genres.isEmpty()) View.GONE else View.VISIBLE
        filtersButton.visibility = genresView.visibility
    }

    fun showRows(adapter: SubListProgramAdapter) {
        // A new linear manager is set on every call, so a switch from grid mode takes effect.
        programsView.layoutManager = FocusableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        programsView.adapter = adapter
    }

    fun showVideos(videoItems: List<VideoItem>, append: Boolean) {
        // The identity check swaps in the grid manager and adapter only on the first call or when
        // coming from rows mode. Later calls keep the grid and its scroll position.
        if (programsView.adapter !== programAdapter) {
            programsView.layoutManager = FocusableGridLayoutManager(context, GRID_COLUMNS, RecyclerView.VERTICAL, false)
            programsView.adapter = programAdapter
        }
        // For example, appending a page of 20 to 40 items gives 60. With append false, the grid
        // holds exactly videoItems.
        if (append) programAdapter.appendItems(videoItems) else programAdapter.setItems(videoItems)
        // The text is reset to kinozal_empty on every call, replacing any error text. It shows
        // only when the grid has no items after this update.
        messageView.setText(R.string.kinozal_empty)
        messageView.visibility = if (programAdapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A null message selects kinozal_error. The list keeps what it showed before.
     */
    fun showError(message: String?) {
        messageView.text = message ?: context.getString(R.string.kinozal_error)
        messageView.visibility = View.VISIBLE
    }

    fun showFilterPopup(filters: List<Filter<Any>>) {
        // A new FilterView and PopupWindow are made on every call. The popup is focusable (last
        // argument true), so it takes key input. It closes after a filter is picked or through the
        // view's own dismiss callback.
        val filterView = FilterView(context)
        filterView.adapter.setItems(filters)
        val window = PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        window.setBackgroundDrawable(ColorDrawable(ResourcesCompat.getColor(resources, R.color.kinozal_popup_background, null)))
        filterView.adapter.setOnItemClick {
            presenter.onFilterClicked(it)
            window.dismiss()
        }
        filterView.setDismissCallback { window.dismiss() }
        // Opens below filtersButton, shifted 10 px right and 10 px down, with its start edge
        // aligned to the button's.
        window.showAsDropDown(filtersButton, 10, 10, Gravity.START)
    }

    companion object {
        /**
         * Used by this grid and by FilmographyView's. Both pass GRID_COLUMNS + 2f to their
         * ProgramAdapter.
         */
        const val GRID_COLUMNS = 5
    }
}
