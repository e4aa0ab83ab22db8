/*
 * Shows seasons as fixed-width items that are drawn at 90% size and grow to full size while their
 * title has focus. Each new holder takes its width from the screen width and the column count, and
 * binding fills in the title.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.kinozal.data.model.Season
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import ua.timomega.tv.R

class SeasonAdapter(val columnCount: Float) : SelectableListAdapter<Season>() {
    val focusScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Season> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kinozal_item_season, parent, false)
        // Width is the screen width split into columnCount columns and truncated: a 1920 px screen
        // with columnCount 4.5 gives 426 px per item.
        val width = (parent.resources.displayMetrics.widthPixels / columnCount).toInt()

        // New views start shrunk, so only the item whose title has focus is shown at full size.
        view.scaleX = focusScale
        view.scaleY = focusScale

        val lp = view.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = width
        view.layoutParams = lp

        return SeasonViewHolder(view)
    }


    inner class SeasonViewHolder(itemView: View) : BaseViewHolder<Season>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_season_name)
        /**
         * Scaling follows focus on the title view alone, so the item grows only when focus lands
         * on that TextView.
         */
        private val focusView: View = titleView

        init {
            // Focused item grows to full size, unfocused items shrink back.
            focusView.setOnFocusChangeListener { v, hasFocus ->
                if (v === focusView) {
                    if (hasFocus) {
                        itemView.animate().scaleX(1f).scaleY(1f).start()
                    } else {
                        itemView.animate().scaleX(focusScale).scaleY(focusScale).start()
                    }
                }
            }
        }

        override fun bind(item: Season) {
            super.bind(item)
            titleView.text = item.title
        }
    }
}
