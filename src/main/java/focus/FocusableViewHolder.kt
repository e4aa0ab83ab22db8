package focus

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a D-pad list. The list selects the row the D-pad focus is on, presses the row that is
 * clicked and resets the row focus leaves; the row shows each state through the hooks.
 */
abstract class FocusableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var isSelected = false
        private set

    fun select() {
        isSelected = true
        itemView.isSelected = true
        onFocused()
    }

    fun deselect() {
        isSelected = false
        itemView.isSelected = false
        onUnfocused()
    }

    fun reset() {
        deselect()
        itemView.isPressed = false
    }

    fun press() {
        itemView.isPressed = true
        onSelected()
    }

    fun release() {
        itemView.isPressed = false
    }

    /** The D-pad focus is on this row. */
    open fun onFocused() {}

    /** Focus has left this row. */
    open fun onUnfocused() {}

    /** This row was clicked. */
    open fun onSelected() {}
}
