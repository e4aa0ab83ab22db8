package com.lorranix.ngtv.ui.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.widgets.dpadrecyclerview.ListAdapter
import focus.FocusableViewHolder
import ua.timomega.tv.R

/**
 * The channels whose keycode matches the typed number: keycode and name, a padlock on channels
 * parental control blocks, and the channel now playing marked.
 */
class SelectorAdapter(
    private val parentalControlManager: ParentalControlManager
) : ListAdapter<ChannelItem, SelectorAdapter.ChannelViewHolder>() {

    private var selectedItem: ChannelItem? = null

    /** Stable ids keep the focus in the list while its rows are bound anew, so the selection lands. */
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).id?.toLong() ?: RecyclerView.NO_ID

    fun selectItem(item: ChannelItem) {
        selectedItem = item
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_keycode_channel, parent, false)
        )

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = getItem(position)
        holder.keycode.text = item.keycode
        holder.name.text = item.name
        holder.lock.visibility =
            if (item.isBlocked && parentalControlManager.isActive()) View.VISIBLE else View.GONE
        holder.itemView.isActivated = item == selectedItem
    }

    class ChannelViewHolder(itemView: View) : FocusableViewHolder(itemView) {
        val keycode: TextView = ViewCompat.requireViewById(itemView, R.id.item_keycode_channel_number)
        val name: TextView = ViewCompat.requireViewById(itemView, R.id.item_keycode_channel_name)
        val lock: ImageView = ViewCompat.requireViewById(itemView, R.id.item_keycode_channel_lock)
    }
}
