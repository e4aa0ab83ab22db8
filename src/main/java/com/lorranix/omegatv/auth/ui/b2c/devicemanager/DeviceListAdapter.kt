/*
 * Shows a list of devices in a RecyclerView where each row offers to unbind its device. Callers
 * pass a new list to submitDevices, which sorts it so the current device comes first. It diffs
 * that list against the held one by uniq and by equality, dispatches the row changes, and then
 * keeps the sorted list. The constructor flag picks one of two row layouts for every row, and that
 * layout's holder fills in the model, the formatted uniq and the current-device marker. Unbind
 * clicks go straight to the supplied UnbindDeviceHandler.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatvb2c.domain.model.Device
import java.util.Comparator
import databinding.LinearDeviceBinding
import databinding.PictureDeviceBinding
import formatting.DeviceTextFormatter

class DeviceListAdapter(
    private val unbindDeviceHandler: UnbindDeviceHandler,
    private val omega: Boolean,
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    /**
     * Holds the sorted list on screen; only submitDevices replaces it, and binding reads it by
     * position.
     */
    private val items: MutableList<Device> = mutableListOf()

    /**
     * Ignores position: every row gets the same type, the picture layout when omega is true.
     */
    override fun getItemViewType(position: Int): Int =
        if (omega) LayoutIds.itemUnbindDevicePict else LayoutIds.itemUnbindDevice

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Maps the type from getItemViewType to a holder; any other value throws.
        return when (viewType) {
            LayoutIds.itemUnbindDevice -> CompactDeviceViewHolder(unbindDeviceHandler, LinearDeviceBinding.inflate(inflater, parent, false))
            LayoutIds.itemUnbindDevicePict -> PictureDeviceViewHolder(unbindDeviceHandler, PictureDeviceBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = holder.bind(items[position])

    abstract class DeviceViewHolder(val unbindDeviceHandler: UnbindDeviceHandler, view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(device: Device)
    }

    class CompactDeviceViewHolder(
        unbindDeviceHandler: UnbindDeviceHandler,
        private val binding: LinearDeviceBinding,
    ) : DeviceViewHolder(unbindDeviceHandler, binding.root) {

        override fun bind(device: Device) {
            binding.tvUnbindDeviceThisDevice.visibility = if (device.isCurrent) View.VISIBLE else View.GONE
            binding.tvUnbindDeviceModel.text = device.model
            binding.tvUnbindDeviceUniq.text = DeviceTextFormatter.formatUniq(device.uniq)
            binding.btnUnbindDevice.setOnClickListener { onUnbindClicked(device) }
        }

        private fun onUnbindClicked(device: Device) = unbindDeviceHandler.unbindDevice(device)
    }

    class PictureDeviceViewHolder(
        unbindDeviceHandler: UnbindDeviceHandler,
        private val binding: PictureDeviceBinding,
    ) : DeviceViewHolder(unbindDeviceHandler, binding.root) {

        override fun bind(device: Device) {
            binding.tvUnbindDeviceThisDevicePict.visibility = if (device.isCurrent) View.VISIBLE else View.GONE
            binding.tvUnbindDeviceModelPict.text = device.model
            binding.tvUnbindDeviceUniqPict.text = DeviceTextFormatter.formatUniq(device.uniq)
            // A null or blank comment falls back to the noDeviceComment string, the same test that
            // drives the dimming below.
            binding.tvUnbindDeviceCommentPict.text = device.comment.takeIf { !it.isNullOrBlank() }
                ?: itemView.resources.getString(AuthStringResources.noDeviceComment)

            binding.btnUnbindDevicePict.setOnClickListener { onUnbindIconClicked(device) }
            // Tapping anywhere on the row unbinds as well, exactly like the icon.
            binding.root.setOnClickListener { onLayoutClicked(device) }
            // Placeholder text for a missing comment is dimmed
            binding.tvUnbindDeviceCommentPict.alpha = if (device.comment.isNullOrBlank()) 0.6f else 1.0f
        }

        private fun onUnbindIconClicked(device: Device) = unbindDeviceHandler.unbindDevice(device)

        private fun onLayoutClicked(device: Device) = unbindDeviceHandler.unbindDevice(device)
    }

    // Puts the current device first
    class DeviceComparator : Comparator<Device> {

        /**
         * Compares negated flags: a current device maps to false, which sorts before true, so it
         * goes first. sortedWith is stable, so the rest keep their given order.
         */
        override fun compare(o1: Device, o2: Device): Int = compareValues(
            !o1.isCurrent,
            !o2.isCurrent
        )
    }

    class DeviceDiffCallback(
        private val oldList: List<Device>,
        private val newList: List<Device>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Rows are matched by uniq; for matched rows, areContentsTheSame then uses equality to
         * decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].uniq == newList[newItemPosition].uniq
    }

    fun submitDevices(devices: List<Device>) {
        val sortedDevices = devices.sortedWith(DeviceComparator())
        // The callback holds this same mutable items list, not a copy, so clearing it before the
        // diff is computed would make the old list look empty.
        DiffUtil.calculateDiff(DeviceDiffCallback(items, sortedDevices)).dispatchUpdatesTo(this)

        items.clear()
        items.addAll(sortedDevices)
    }

}
