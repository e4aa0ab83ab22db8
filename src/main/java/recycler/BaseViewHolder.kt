package recycler

import android.view.View
import focus.FocusableViewHolder

/**
 * A row of a D-pad list that shows one item.
 */
abstract class BaseViewHolder<T>(itemView: View) : FocusableViewHolder(itemView) {

    abstract fun bind(item: T)
}
