/*
 * Sends the typed query to the presenter when the user presses the find button or the keyboard's
 * search key. The app component fills presenter during construction, before the layout is
 * inflated. The view binds to the presenter while it is in a window.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalSearchPresenter
import ua.timomega.tv.R

/**
 * The search page: a query field and its button (or the keyboard's search key).
 */
class KinozalSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var presenter: KinozalSearchPresenter

    private val queryView: EditText

    init {
        (context.applicationContext as App).appComponent.inject(this)
        inflate(context, R.layout.kinozal_search_view, this)
        queryView = findViewById(R.id.et_kinozal_search)
        // Returning true only for the search action consumes that key alone; other editor actions
        // such as next or done keep their default handling.
        queryView.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        findViewById<View>(R.id.btn_kinozal_find).setOnClickListener { search() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    /**
     * The view is unbound before super runs, so the presenter lets go of it before the detach
     * completes.
     */
    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    fun open() {
        visibility = View.VISIBLE
        queryView.requestFocus()
    }

    private fun search() = presenter.search(queryView.text.toString())
}
