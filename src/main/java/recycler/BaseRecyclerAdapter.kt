package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a list of items and binds each to its row. One row can be the chosen one; a pressed row
 * reports its item and position to the click listener.
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()

    var onItemClick: ((item: T, position: Int) -> Unit)? = null

    var chosenPosition = RecyclerView.NO_POSITION
        set(value) {
            val old = field
            field = value
            if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
            if (value != RecyclerView.NO_POSITION) notifyItemChanged(value)
        }

    fun getItems(): List<T> = items

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
        holder.isChosen = position == chosenPosition
        holder.onPress = {
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(items[it], it) }
        }
        if (holder.isSelected) holder.onFocused() else holder.showRest()
    }
}
