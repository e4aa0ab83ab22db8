/*
 * Runs the activation or re-authorization step of the auth flow on top of PhoneInputViewModel,
 * turning its LiveData events into dialogs, navigation and closing of the host activity. Nav
 * arguments are read in onViewCreated, which runs before onStart, so onStart already sees the
 * final reauthRequired and promoAvailable flags when it picks which view-model flow to start.
 * Every message dialog is a child fragment under one shared tag, so a new bundle updates the
 * dialog already on screen instead of stacking another. The host activity must implement
 * ResultDispatcher and be an AuthOmegaTvActivity, because both casts throw otherwise.
 */
package com.lorranix.omegatv.auth.ui.activation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResultDispatcher
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogBundleListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import javax.inject.Inject

internal class ActivationFragment : BaseViewModelFragment<PhoneInputViewModel>() {

    /**
     * [ViewModelProvider.Factory]
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * [AuthConfig]
     */
    @Inject
    lateinit var authConfig: AuthConfig

    /**
     * [ResultDispatcher]
     */
    lateinit var resultDispatcher: ResultDispatcher

    /**
     * layout id
     */
    override val layoutId: Int = LayoutIds.activation


    /**
     * flag - need re auth for app, default false
     */
    private var reauthRequired: Boolean = false

    /**
     * allow usage of promo
     */
    private var promoAvailable: Boolean = true

    /**
     * Scoping the provider to this fragment gives it its own PhoneInputViewModel, which is kept
     * across configuration changes of this fragment.
     */
    override fun createViewModel(): PhoneInputViewModel =
        ViewModelProvider(this, viewModelFactory).get(PhoneInputViewModel::class.java)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the host activity does not implement
        // ResultDispatcher; passing it to the view model lets the view model report auth results
        // itself.
        resultDispatcher = activity as ResultDispatcher
        viewModel.attachResultDispatcher(resultDispatcher)
    }

    override fun onDestroy() {
        // Removes any open message dialog while the child fragment manager can still run
        // transactions.
        removeMessageFragment()
        super.onDestroy()
    }

    /**
     * This runs each time the fragment becomes visible, so the chosen flow restarts after every
     * return from the background. For example, needReauth = true with isCheckTrustedNetwork =
     * false leads to startReauth.
     */
    override fun onStart() {
        super.onStart()
        if (reauthRequired) {
            if (authConfig.isCheckTrustedNetwork) {
                viewModel.checkTrustedNetwork()
            } else {
                viewModel.startReauth()
            }
        } else {
            viewModel.startActivation()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The event carries a Boolean, and only true closes the activity.
        viewModel.closeAuthEvent().observe(viewLifecycleOwner) {
            if (it) closeAuthActivity()
        }
        viewModel.dialogEvent().observe(viewLifecycleOwner) { showBundleDialog(it) }
        viewModel.dismissDialogEvent().observe(viewLifecycleOwner) {
            if (it) removeMessageFragment()
        }
        // Null directions are ignored; after navigating, onNavigated lets the view model clear the
        // event.
        viewModel.navigationEvent().observe(viewLifecycleOwner) { directions ->
            directions?.let {
                findNavController().navigate(it)
                viewModel.onNavigated()
            }
        }

        // Without arguments the defaults stay in place, reauthRequired false and promoAvailable
        // true, which match the defaults in fromBundle.
        arguments?.let {
            val args = ActivationFragmentArgs.fromBundle(it)
            reauthRequired = args.needReauth
            promoAvailable = args.promoAvailable
        }
    }

    private fun closeAuthActivity() {
        (requireActivity() as AuthOmegaTvActivity).closeAuth()
    }

    /**
     * One tag for every message dialog lets showDialog and removeMessageFragment find at most one
     * dialog.
     */
    private val messageTag = "MESSAGE"

    /**
     * With activationData, the bundle is rebuilt. ACTIVATION keeps the message from the view
     * model, SERVICE_SUSPENDED replaces it with two string resources joined by a newline, and any
     * other type shows nothing. In both shown cases the promo button exists only if
     * promoAvailable. Without activationData the bundle is shown unchanged.
     */
    private fun showBundleDialog(dialogBundle: DialogBundle) {
        val data = dialogBundle.activationData
        if (data != null) {
            when (data.type) {
                PhoneInputViewModel.ActivationData.Type.ACTIVATION -> {
                    showDialog(DialogBundle(
                            dialogBundle.message,
                            positiveButton = if (promoAvailable) Pair(getString(AuthStringResources.watchPromo)) { viewModel.onWatchPromoClicked() } else null,
                            negativeButton = Pair(getString(AuthStringResources.exit)) { viewModel.onExitClicked() },
                            isCancelable = dialogBundle.isCancelable,
                            activationData = data,
                            type = DialogType.ACTIVATION
                    ))
                }
                PhoneInputViewModel.ActivationData.Type.SERVICE_SUSPENDED -> {
                    showDialog(DialogBundle(
                            getString(AuthStringResources.serviceSuspended) + "\n" + getString(AuthStringResources.suspendDetails),
                            positiveButton = if (promoAvailable) Pair(getString(AuthStringResources.watchPromo)) { viewModel.onWatchPromoClicked() } else null,
                            negativeButton = Pair(getString(AuthStringResources.exit)) { viewModel.onExitClicked() },
                            isCancelable = dialogBundle.isCancelable,
                            activationData = data,
                            type = DialogType.SUSPEND
                    ))
                }
                else -> {
                }
            }
        } else {
            showDialog(dialogBundle)
        }

    }

    private fun showDialog(dialogBundle: DialogBundle) {
        // An existing dialog that implements DialogBundleListener gets the new bundle in place; a
        // new dialog is created only when no fragment has the tag.
        childFragmentManager.findFragmentByTag(messageTag)?.let {
            if (it is DialogBundleListener) {
                it.showBundle(dialogBundle)
            }
        } ?: run {
            when (dialogBundle.type) {
                DialogType.ACTIVATION, DialogType.SUSPEND -> {
                    // A back press in the dialog removes it through removeMessageFragment, the
                    // same path used on dismiss events and in onDestroy.
                    ActivationMessageFragment.newInstance(dialogBundle, object : DialogListener {
                        override fun onBackPressed() {
                            removeMessageFragment()
                        }
                    }).show(childFragmentManager, messageTag)
                }
                else -> showMessageDialog(dialogBundle)
            }

        }
    }

    private fun showMessageDialog(dialogBundle: DialogBundle) {
        MessageFragment.newInstance(dialogBundle, object : DialogListener {
            override fun onBackPressed() {
                removeMessageFragment()
            }
        }).show(childFragmentManager, messageTag)
    }

    private fun removeMessageFragment() {
        childFragmentManager.findFragmentByTag(messageTag)?.let {
            childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
            // Running the removal at once means a following findFragmentByTag no longer finds the
            // dialog, so the next showDialog creates a new one.
            childFragmentManager.executePendingTransactions()
        }
    }
}
