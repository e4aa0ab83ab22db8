/*
 * Shows the archive over playback: a genre list, a grid of programs and a sort button. Program
 * detail pages are added on top as child views. The presenter fills the lists through showGenres
 * and showPrograms. A click on a program asks the presenter to open it, and the presenter calls
 * back showProgramDetail. Back closes the newest detail first, then the screen. When a detail
 * starts playback, the whole screen is hidden but the detail stays as a child, so show() can
 * return focus to its Watch button.
 */
package com.lorranix.ngtv.mediateka.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.mediateka.ui.program_detail.SeasonAdapter
import ua.timomega.tv.R

/**
 * The archive screen, hidden until its presenter shows it over playback: genres on the left, the
 * chosen genre's programs beside them with the sort button above; a program opens its detail over
 * the screen. Back closes the detail, then the screen; playing a program hides the screen, its detail kept.
 */
class MediatekaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    lateinit var presenter: MediatekaPresenter

    /**
     * Rows are bound inside this view so that their clicks reach the presenter directly.
     */
    private val genreAdapter = GenreListAdapter()
    private val programAdapter = SeasonAdapter(COLUMNS)
    /**
     * Kept in step with programAdapter, so a clicked grid position maps back to the original
     * program. The adapter itself holds MediatekaSeason wrappers.
     */
    private var programs: List<MediatekaProgram> = emptyList()
    val sortButton: View

    init {
        View.inflate(context, R.layout.view_mediateka, this)
        (context.applicationContext as App).appComponent.inject(this)
        findViewById<RecyclerView>(R.id.rv_genres).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = genreAdapter
        }
        findViewById<RecyclerView>(R.id.rv_programs).apply {
            // COLUMNS is a float for SeasonAdapter; the grid needs it as an int, giving 4 columns.
            layoutManager = GridLayoutManager(context, COLUMNS.toInt())
            adapter = programAdapter
            // A position outside the list, such as NO_POSITION (-1), makes getOrNull return null
            // and the click is ignored.
            onChildClick { position -> programs.getOrNull(position)?.let { presenter.openProgram(it) } }
        }
        sortButton = findViewById(R.id.btn_sort)
        sortButton.setOnClickListener {
            // Opens the sort popup with the current sort marked; a choice goes to selectSort,
            // which reloads the programs.
            MediatekaSortType.openPopupSortList(it, presenter::selectSort, presenter.sortTypes, listOf(presenter.sortType))
        }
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

    val isVisible: Boolean
        get() = visibility == View.VISIBLE

    /** The program's page a program was played from takes the remote's focus back on its Watch button. */
    fun show() {
        visibility = View.VISIBLE
        (detail()?.btnWatchNow ?: this).requestFocus()
    }

    fun showGenres(genres: List<Genre>) {
        genreAdapter.setItems(genres)
    }

    fun showPrograms(genre: Genre, list: List<MediatekaProgram>) {
        genreAdapter.setSelectedItem(genre)
        programs = list
        programAdapter.setItems(list.map { MediatekaSeason(it) })
    }

    /**
     * Each call adds a new full-size detail on top of the existing children. When the detail's
     * presenter signals, the whole screen is hidden and the detail stays in place.
     */
    fun showProgramDetail(program: MediatekaProgram) {
        val detail = ProgramDetailView(context)
        addView(detail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        detail.presenter.subscribe { visibility = View.GONE }
        detail.presenter.showProgram(program)
    }

    fun showError(error: Throwable) {
        Toast.makeText(context, R.string.mediateka_error_loading, Toast.LENGTH_SHORT).show()
    }

    fun close() {
        // Only the newest detail is asked to close before the screen is hidden.
        detail()?.close()
        visibility = View.GONE
    }

    /**
     * Children are drawn in insertion order, so the last ProgramDetailView is the one on top.
     */
    private fun detail() = (0 until childCount).map(::getChildAt).filterIsInstance<ProgramDetailView>().lastOrNull()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isVisible) {
            // Only the up event acts, so one press closes one thing. When no detail is present,
            // the presenter closes the screen.
            if (event.action == KeyEvent.ACTION_UP) detail()?.close() ?: presenter.close()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private inner class GenreListAdapter : SelectableListAdapter<Genre>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Genre> =
            object : BaseViewHolder<Genre>(View.inflate(parent.context, R.layout.mediateka_item_genre, null)) {
                override fun bind(item: Genre) {
                    super.bind(item)
                    (itemView as TextView).text = item.nameId?.let { itemView.context.getString(it) } ?: item.name
                    itemView.isSelected = item == selectedItem
                    // Divider rows stay INVISIBLE rather than GONE, so they still take up their
                    // space as a gap.
                    itemView.visibility = if (item.isDivider()) INVISIBLE else VISIBLE
                    // The click goes through selectGenre, so BackToTV closes the screen and a
                    // divider does nothing.
                    itemView.setOnClickListener { presenter.selectGenre(item) }
                }
            }
    }

    companion object {
        const val COLUMNS = 4f

        /** Clicks on the list's rows reach listener with the row's position. */
        fun RecyclerView.onChildClick(listener: (Int) -> Unit) {
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener { listener(getChildAdapterPosition(it)) }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }
    }
}
