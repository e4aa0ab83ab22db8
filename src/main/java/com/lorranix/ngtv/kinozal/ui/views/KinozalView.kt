/*
 * Stacks the kinozal pages in one frame: the left menu and the video list at the bottom, then the
 * detail, filmography and search pages, the terms page and an error message. The presenter drives
 * it through the show methods. Opening a page only makes it visible, so several pages can be open
 * at once. Back hides them one at a time in a fixed order (closeTopPage) and, when none is left,
 * asks the presenter to close the screen. The presenter also controls the screen's own visibility
 * through the StageView methods.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter
import stage.StageView
import ua.timomega.tv.R

/**
 * The kinozal screen, hidden until its presenter shows it: the menu and the videos, with the
 * video, person, search and terms pages over them. Back closes the top page, then the screen.
 */
class KinozalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), StageView {

    lateinit var presenter: KinozalPresenter

    private val leftMenuView: KinozalLeftMenuView
    private val programsView: KinozalProgramsView
    private val detailView: KinozalDetailProgramView
    private val filmographyView: FilmographyView
    private val searchView: KinozalSearchView
    private val confirmPageView: KinozalConfirmPageView
    private val messageView: TextView

    /**
     * The presenter must be injected here, because onAttachedToWindow uses it right after
     * construction. The cast requires the application context to be App.
     */
    init {
        (context.applicationContext as App).appComponent.inject(this)
        inflate(context, R.layout.kinozal_view, this)
        leftMenuView = findViewById(R.id.kinozal_left_menu)
        programsView = findViewById(R.id.kinozal_programs)
        detailView = findViewById(R.id.kinozal_detail)
        filmographyView = findViewById(R.id.kinozal_filmography)
        searchView = findViewById(R.id.kinozal_search)
        confirmPageView = findViewById(R.id.kinozal_confirm_page)
        messageView = findViewById(R.id.tv_kinozal_message)
        // Hidden from the start; the view appears only when show() is called.
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    override val isVisible: Boolean
        get() = visibility == View.VISIBLE

    /**
     * The remote's focus goes to the video's page (its Watch button), where a film played from it left the user,
     * else to the menu.
     */
    override fun show() {
        visibility = View.VISIBLE
        (if (detailView.visibility == View.VISIBLE) detailView.btWatch else leftMenuView).requestFocus()
    }

    override fun close() {
        visibility = View.GONE
    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) =
        presenter.setOnStageChangedListener(listener)

    /**
     * Resets the screen for a fresh catalogue. It hides the terms page and the message, gives the
     * filters to both the menu and the list, opens the All category and puts the focus on the
     * menu.
     */
    fun showCatalogue(filters: AllFilters) {
        confirmPageView.visibility = View.GONE
        messageView.visibility = View.GONE
        leftMenuView.setFilters(filters)
        programsView.setFilters(filters)
        showCategory(Category.All)
        leftMenuView.requestFocus()
    }

    fun showCategory(category: Category) {
        // Closes every page over the list so the category shows. The terms page and the message
        // are not in this list and keep their state.
        listOf(detailView, filmographyView, searchView).forEach { it.visibility = View.GONE }
        programsView.showCategory(category)
    }

    /**
     * A search result is shown as a category titled with the search label that carries the query.
     */
    fun showSearchResult(query: String) =
        showCategory(Category.SearchCategory(context.getString(R.string.kinozal_search)).also { it.query = query })

    fun showDetail(videoItem: VideoItem) {
        // Filmography is hidden so that the detail opened from it is the page on top.
        filmographyView.visibility = View.GONE
        detailView.open(videoItem)
    }

    fun showFilmography(person: Person) = filmographyView.open(person)

    fun showSearch() = searchView.open()

    fun showConfirmPage() {
        confirmPageView.visibility = View.VISIBLE
        confirmPageView.requestFocus()
    }

    /**
     * A null message falls back to the generic error text.
     */
    fun showError(message: String?) {
        messageView.text = message ?: context.getString(R.string.kinozal_error)
        messageView.visibility = View.VISIBLE
    }

    /** Hides the top page over the videos; false when none is open. */
    fun closeTopPage(): Boolean {
        // The list order sets the closing order: search first, then filmography, detail and
        // finally the message. For example, with a detail open and a filmography opened from it,
        // the first Back hides the filmography and the second hides the detail. The terms page is
        // not in the list, so Back with only that page open closes the whole screen.
        val page = listOf(searchView, filmographyView, detailView, messageView).firstOrNull { it.visibility == View.VISIBLE }
        page?.visibility = View.GONE
        return page != null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and the up event of Back are consumed while the screen is visible. The
        // action runs only on up, so one press closes only one page.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isVisible) {
            if (event.action == KeyEvent.ACTION_UP && !closeTopPage()) presenter.close()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
