/*
 * Shows one person's filmography. open makes the view visible and passes the person to the
 * injected presenter, which is attached in onAttachedToWindow and unbound in onDetachedFromWindow.
 * showPerson and showError are the only ways the page's content changes. A click in the grid maps
 * its position back to the adapter's item and passes it to presenter.onVideoSelected.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.adapters.ProgramAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableGridLayoutManager
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalFilmographyPresenter
import ua.timomega.tv.R

/**
 * A person's page: photo, name and the grid of their videos.
 */
class FilmographyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Assigned by appComponent.inject in init, so it is in place before the view attaches or open
     * is called.
     */
    lateinit var presenter: KinozalFilmographyPresenter

    private val photoView: ImageView
    private val nameView: TextView
    private val messageView: TextView
    /**
     * Gets GRID_COLUMNS + 2f, which is 7f, the same value KinozalProgramsView passes for its grid.
     */
    private val programAdapter = ProgramAdapter(KinozalProgramsView.GRID_COLUMNS + 2f)

    /**
     * Injection comes first, so presenter is set before any listener below can reach it.
     */
    init {
        (context.applicationContext as App).appComponent.inject(this)
        inflate(context, R.layout.kinozal_filmography_view, this)
        photoView = findViewById(R.id.iv_person)
        nameView = findViewById(R.id.tv_person_name)
        messageView = findViewById(R.id.tv_filmography_message)
        findViewById<SimpleRecyclerView>(R.id.rv_filmography).apply {
            layoutManager = FocusableGridLayoutManager(context, KinozalProgramsView.GRID_COLUMNS, RecyclerView.VERTICAL, false)
            adapter = programAdapter
            // getOrNull ignores a click whose position no longer matches an item, for example
            // after setItems shortened the list.
            onItemClickListener = { position -> programAdapter.items.getOrNull(position)?.let { presenter.onVideoSelected(it) } }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is unbound before super runs, so it stops using this view before the view
        // leaves the window.
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    fun open(person: Person) {
        visibility = View.VISIBLE
        presenter.open(person)
    }

    fun showPerson(person: Person, videoItems: List<VideoItem>) {
        // Hides any earlier error. The photo falls back to stub_actors when image or its big URL
        // is null or fails to load.
        messageView.visibility = View.GONE
        nameView.text = person.name
        Glide.with(context).load(person.image?.big).placeholder(R.drawable.stub_actors).error(R.drawable.stub_actors).into(photoView)
        programAdapter.setItems(videoItems)
    }

    /**
     * A null message shows the generic kinozal_error text. The grid keeps whatever it showed
     * before.
     */
    fun showError(message: String?) {
        messageView.text = message ?: context.getString(R.string.kinozal_error)
        messageView.visibility = View.VISIBLE
    }
}
