/*
 * A home-menu screen that inflates the profile layout and sends taps on its log-out button to
 * ProfileViewModel.logOut. onCreate runs injection, which fills viewModelFactory before
 * onViewCreated builds the view model from it, so the view model exists before any click can
 * arrive. The shown, hidden and refresh hooks do nothing.
 */
package com.lorranix.ngtv.ui.homemenu.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorranix.ngtv.ui.homemenu.BaseHomeMenuFragment
import di.Injector
import javax.inject.Inject
import ua.timomega.tv.R

class ProfileFragment : BaseHomeMenuFragment() {
    /**
     * Returning false leaves back presses to whatever handles them after this fragment.
     */
    override fun isBackHandled(): Boolean {
        return false
    }

    override fun onShown() { //stub
    }

    override fun onHidden() { //stub
    }

    override fun onRefresh() { //stub
    }


    lateinit var viewModel: ProfileViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun onLogOutClick(view: View) {
        viewModel.logOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so a recreated view gets the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)

        view.findViewById<View>(R.id.fragment_profile_log_out)?.setOnClickListener { onLogOutClick(it) }
    }
}
