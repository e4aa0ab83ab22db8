package recycler

import android.view.View
import focus.FocusableViewHolder

/**
 * A row that shows one item: focused while the D-pad is on it, selected while it is the chosen row
 * of its list, unfocused otherwise. A press hands the row's item to the adapter's click listener.
 */
abstract class BaseViewHolder<T>(itemView: View) : FocusableViewHolder(itemView) {

    internal var onPress: (() -> Unit)? = null
    internal var isChosen = false

    abstract fun bind(item: T)

    abstract fun onSelected()

    abstract fun onFocused()

    abstract fun onUnfocused()

    override fun select() {
        super.select()
        onFocused()
    }

    override fun deselect() {
        super.deselect()
        showRest()
    }

    override fun reset() {
        super.reset()
        showRest()
    }

    override fun press() {
        onPress?.invoke()
    }

    internal fun showRest() = if (isChosen) onSelected() else onUnfocused()
}
