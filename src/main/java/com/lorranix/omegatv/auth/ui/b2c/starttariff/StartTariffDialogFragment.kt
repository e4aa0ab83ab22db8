/*
 * Shows a promotional start tariff as a dialog and forwards the user's confirmation to a view
 * model, which answers with navigation events. The four tariff numbers come from the navigation
 * arguments and are formatted into the inflated layout once the view exists. The view model is
 * created in onCreate. Its result dispatcher and event observer are attached in onActivityCreated,
 * and the submit click passes the host activity's session to it.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import storage.AppStorage
import base.BaseDialogFragment
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.AuthThemes
import com.lorranix.omegatv.auth.ui.ResultDispatcher
import javax.inject.Inject
import databinding.FragmentStartTariffBinding
import json.GsonUtils

class StartTariffDialogFragment : BaseDialogFragment() {

    /**
     * The navArgs delegate builds the args lazily from this fragment's arguments Bundle through
     * StartTariffDialogFragmentArgs.fromBundle on first access; args only exposes that cached
     * value.
     */
    private val navArgsLazy: StartTariffDialogFragmentArgs by navArgs()
    val args: StartTariffDialogFragmentArgs
        get() = navArgsLazy

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: StartTariffViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var gsonUtils: GsonUtils

    @Inject
    lateinit var appStorage: AppStorage

    /**
     * Non-null only between onCreateView and onDestroyView; the safe calls below turn view updates
     * outside that window into no-ops.
     */
    private var binding: FragmentStartTariffBinding? = null

    override fun getTheme(): Int = AuthThemes.dialogTheme

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement ResultDispatcher.
        viewModel.setResultDispatcher(activity as ResultDispatcher)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so events
        // never reach a torn-down view.
        viewModel.events().observe(viewLifecycleOwner, {
            handleEvent(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    /**
     * For example, countChannels 150 makes tvChannels read "150+", while the label gets the
     * formatted resource string.
     */
    private fun showTariffInfo(countDays: Int, promoPrice: Int, countChannels: Int, countDevices: Int) {
        binding?.tvPromoPrice?.text =
            resources.getString(AuthStringResources.startTariffPromoPrice, promoPrice.toString())
        binding?.tvDays?.text = resources.getString(AuthStringResources.startTariffDays, countDays.toString())
        binding?.tvDevices?.text = resources.getString(AuthStringResources.startTariffDevices, countDevices.toString())
        binding?.tvChannelsLabel?.text =
            resources.getString(AuthStringResources.startTariffChannels, countChannels.toString())
        binding?.tvChannels?.text = "$countChannels+"
    }

    /**
     * Scoped to this fragment, so the same instance is returned across configuration changes.
     */
    private fun createViewModel(): StartTariffViewModel =
        ViewModelProvider(this, viewModelFactory)
            .get(StartTariffViewModel::class.java)

    private fun handleEvent(event: StartTariffEvent) {
        when (event) {
            is StartTariffEvent.NavigateTo -> {
                findNavController().navigate(event.navDirections)
            }

            is StartTariffEvent.Back -> {
                // Popping the back stack removes this dialog destination, which dismisses it.
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStartTariffBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clips the card's children to the card's outline.
        binding?.cardContainer?.clipToOutline = true

        binding?.btnSubmit?.setOnClickListener { onSubmitClick(it) }

        // Reading args here runs fromBundle, which throws if any required argument is missing.
        showTariffInfo(
            countDays = args.countDays,
            promoPrice = args.promoPrice,
            countChannels = args.countChannels,
            countDevices = args.countDevices,
        )
    }

    private fun onSubmitClick(view: View) {
        // Throws ClassCastException unless the host activity is an AuthOmegaTvActivity.
        viewModel.submit((activity as AuthOmegaTvActivity).session)
    }


}
