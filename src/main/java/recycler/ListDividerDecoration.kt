/*
 * Reserves a gap below each row in getItemOffsets and paints the gap in onDraw, which runs before
 * the rows themselves are drawn.
 */
package recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ua.timomega.tv.R

/**
 * A thin line under each row of a list but the last.
 */
class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val height = context.resources.getDimensionPixelSize(R.dimen.home_menu_divider)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.home_menu_divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; this offset is what
        // makes room for the line.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Each line spans the child's own left to right edge, from its bottom down by the
            // divider height.
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
        }
    }
}
