/*
 * A RecyclerView laid out as a single horizontal row that is not reversed, so users of this list
 * do not set a layout manager themselves.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal row of a gallery's thumbnails.
 */
class ListImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }
}
