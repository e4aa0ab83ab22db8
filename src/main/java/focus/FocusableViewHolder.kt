package focus

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a DpadRecyclerView: the list selects it when it takes the D-pad focus, deselects or
 * resets it when the focus moves on, and presses it on a click.
 */
abstract class FocusableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var isSelected = false
        private set

    open fun select() {
        isSelected = true
    }

    open fun deselect() {
        isSelected = false
    }

    open fun reset() {
        isSelected = false
    }

    open fun press() {
    }

    open fun release() {
    }
}
