package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ua.timomega.tv.R

/**
 * The same gap on both sides of every item, so the cards stand apart.
 */
class ItemsDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = parent.resources.getDimensionPixelSize(R.dimen.tariff_card_gap)
        outRect.set(gap, 0, gap, 0)
    }
}
