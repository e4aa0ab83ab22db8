package com.lorranix.omegatv.auth.ui.b2c.welcome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModelFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputFragmentArgs
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.TariffListAdapter
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.LinearLayoutManagerCenterFocus
import ua.timomega.tv.R
import javax.inject.Inject

/**
 * Welcomes a new user with the tariffs on offer, as cards in a row that keeps the focused card in
 * the middle: the step the activation shows a device not bound yet before its QR code.
 */
class WelcomePageFragment : BaseViewModelFragment<PhoneInputViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutId: Int = R.layout.fragment_welcome_page

    override fun createViewModel(): PhoneInputViewModel =
        ViewModelProvider(this, viewModelFactory).get(PhoneInputViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TariffListAdapter()
        // Shown by the activation, the chosen card goes back to it (its QR code binds the device).
        if (arguments?.let(PhoneInputFragmentArgs::fromBundle)?.fromActivation == true) {
            adapter.onTariffClick = { findNavController().navigateUp() }
        }
        view.findViewById<RecyclerView>(R.id.tariff_list).let {
            it.layoutManager = LinearLayoutManagerCenterFocus(requireContext(), RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        viewModel.tariffs.observe(viewLifecycleOwner) { adapter.updateTariffs(it) }
    }
}
