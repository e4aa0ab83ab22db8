package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A description that shows COLLAPSED_LINES lines until it is clicked, and all of it after.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var isExpanded = false
        set(value) {
            field = value
            maxLines = if (value) Int.MAX_VALUE else COLLAPSED_LINES
        }

    init {
        isExpanded = false
        setOnClickListener { isExpanded = !isExpanded }
    }

    companion object {
        const val COLLAPSED_LINES = 4
    }
}
