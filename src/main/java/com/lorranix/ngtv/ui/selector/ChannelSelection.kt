/*
 * Finds where a typed number sits among the channels' keycodes and records whether it matched;
 * equality covers only the list and index. With keycodes "1","5","12" and 12 typed, found is true
 * and selectedIndex is 2.
 */
package com.lorranix.ngtv.ui.selector

import com.lorranix.ngtv.data.models.channel.ChannelItem

class ChannelSelection(selectedKeyCode: Int, channels: ArrayList<ChannelItem>) {
    val channels: ArrayList<ChannelItem>
    val found: Boolean
    var selectedIndex = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other !is ChannelSelection)
            return false
        return if (channels != other.channels) false else selectedIndex == other.selectedIndex
    }

    override fun hashCode(): Int {
        var result = selectedIndex
        result = (result + channels.hashCode()) * 31
        return result
    }

    /**
     * The first match wins among duplicate keycodes; a null or non-numeric keycode throws.
     */
    private fun findIndexOfKeyCode(keyCode: Int): Boolean {
        var index = 0
        for (item in channels) {
            if (item.keycode!!.toInt() == keyCode) {
                selectedIndex = index
                return true
            }
            index++
        }

        return false
    }

    /**
     * Runs after selectedIndex = 0, because initializers run in source order, so a miss leaves the
     * index at 0.
     */
    init {
        this.channels = channels
        found = findIndexOfKeyCode(selectedKeyCode)

    }
}
