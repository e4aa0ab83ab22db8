/*
 * Shows each tag as its own padded TextView with a tag background, laid out in a row.
 */
package com.lorranix.ngtv.widgets.tagview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ua.timomega.tv.R

/**
 * A row of short labels (genres, country, year) under a program's title.
 */
class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class Tag(val text: String)

    fun setTags(tags: List<Tag>) {
        /**
         * Clearing first makes every call replace the row, and an empty list leaves it empty.
         */
        removeAllViews()
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.text
                setBackgroundResource(R.drawable.bg_mediateka_tag)
                val padding = resources.getDimensionPixelSize(R.dimen.mediateka_tag_padding)
                setPadding(padding, 0, padding, 0)
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // The gap uses the same dimension as the padding and is added after the last tag
                // too.
                marginEnd = resources.getDimensionPixelSize(R.dimen.mediateka_tag_padding)
            })
        }
    }
}
