/*
 * The fragment wires a RecyclerView to DeviceListAdapter and draws each state of the view model
 * into the title, subtitle and list. It starts loading once from its navigation arguments. Unbind
 * clicks come back through UnbindDeviceHandler and go straight to the view model, whose reload
 * after the unbind updates the list.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModelFragment
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatvb2c.domain.model.Device
import json.GsonUtils
import storage.AppStorage
import ua.timomega.tv.R
import javax.inject.Inject

/**
 * The devices of the account (this one first) with a button each to unbind it; shown when the
 * account has no room left for this device.
 */
class DeviceManagerFragment : BaseViewModelFragment<DeviceManagerViewModel>(), UnbindDeviceHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppStorage

    @Inject
    lateinit var gsonUtils: GsonUtils

    override val layoutId: Int = R.layout.fragment_device_manager

    override fun createViewModel(): DeviceManagerViewModel =
        ViewModelProvider(this, viewModelFactory).get(DeviceManagerViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.device_manager_title)
        val subtitle = view.findViewById<TextView>(R.id.device_manager_subtitle)
        // The adapter gets the B2C flag the auth activity stored in AuthConfig, and this fragment
        // itself as the handler of unbind clicks.
        val adapter = DeviceListAdapter(this, authConfig.isOmegaB2c)
        view.findViewById<RecyclerView>(R.id.device_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            title.text = state.title
            // On error the title stays as it was and the subtitle shows the generic error text.
            subtitle.text = if (state.throwable != null) getString(AuthStringResources.errorUnknown) else state.subtitle
            // A state with no device list leaves the previously submitted list on screen.
            state.connectedDevices?.let { adapter.submitDevices(it) }
        }
        // Only on first creation. After recreation the ViewModelProvider-kept view model still
        // holds its state, and LiveData delivers it again.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // A missing or foreign warning_type falls back to NONE, and a missing uniq becomes an
            // empty string.
            viewModel.start(
                args.getSerializable("warning_type") as? WarningType ?: WarningType.NONE,
                args.getString("current_device_uniq").orEmpty()
            )
        }
    }

    override fun unbindDevice(device: Device) = viewModel.unbindDevice(device)
}
