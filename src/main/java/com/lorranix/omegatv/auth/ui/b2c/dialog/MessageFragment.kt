/*
 * Dialog fragment that shows a DialogBundle and runs a one-minute countdown. Dagger injects the
 * session and storage objects in onAttach. onCreateView reads the bundle and back listener from
 * the arguments, binds them to DialogView, and observes the MessageViewModel countdown. DialogView
 * asks for the timer to start through StartListener. When the countdown finishes, the back
 * listener is called and then the bundle's action. showBundle can swap the shown bundle later, but
 * only after onCreateView has set dialogView.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.lorranix.core.SessionManager
import ua.timomega.tv.R
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import dagger.android.HasAndroidInjector

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import storage.AppStorage

class MessageFragment : DialogFragment(), HasAndroidInjector, DialogBundleListener, DialogInterface.OnKeyListener, StartListener {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var appStorage: AppStorage
    lateinit var viewModel: MessageViewModel
    lateinit var dialogBundle: DialogBundle
    lateinit var backListener: DialogListener
    lateinit var dialogView: DialogView

    /**
     * Throws if called before onCreateView has assigned dialogView.
     */
    override fun showBundle(dialogBundle: DialogBundle) {
        this.dialogBundle = dialogBundle
        dialogView.updateBundle(dialogBundle)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the fields are set before any other fragment callback
        // can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_message, container, false)
        // Scoped to this fragment, so the countdown state survives view recreation on
        // configuration changes.
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        initViews(view)
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Overwrites any listener set through newInstance or bindBackListener. After the
                // fragment is recreated from a parcel, this is the no-op listener built by
                // DialogListener.CREATOR. A missing key throws because of the !!.
                dialogBundle = getParcelable("dialogBundle", DialogBundle::class.java)!!
                backListener = getParcelable("backListener", DialogListener::class.java)!!
            } else {
                dialogBundle = getParcelable("dialogBundle")!!
                backListener = getParcelable("backListener")!!
            }
        }
        // Passes this fragment as the StartListener, so DialogView starts the countdown through
        // onStartRequested.
        dialogView.bind(
            dialogBundle,
            appStorage,
            sessionManager,
            backListener,
            this
        )
        // Observed once for each view, not on every resume.
        viewModel.minutes.observe(viewLifecycleOwner) { dialogView.setTimerMinutes(it.toString()) }
        viewModel.seconds.observe(viewLifecycleOwner) { dialogView.setTimerDigits(it) }
        // finished starts false and is only set to true when the countdown ends; the back callback
        // runs first, then the bundle's action if there is one.
        viewModel.finished.observe(viewLifecycleOwner) {
            if (it) {
                backListener.onBackPressed()
                dialogBundle.action?.run { this() }
            }
        }
        return view
    }

    // Consumes the back key press so the dialog cannot be dismissed with it
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) =
        keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the view is created.
        dialogView.render()
    }

    private fun startTimer() {
        viewModel.startTimer()
    }

    /**
     * A later onCreateView replaces this value with the one stored in the arguments.
     */
    fun bindBackListener(backListener: DialogListener) {
        this.backListener = backListener
    }

    private fun initViews(view: View) {
        dialogView = view.findViewById(R.id.dialog_view)
        dialog?.setOnKeyListener(this)
    }

    override fun onStartRequested() {
        startTimer()
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }


    companion object {
        /**
         * Stores both values in the arguments so they can be restored, and also sets the field
         * directly.
         */
        fun newInstance(dialogBundle: DialogBundle, backListener: DialogListener) =
            MessageFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("dialogBundle", dialogBundle)
                    putParcelable("backListener", backListener)
                }
                arguments = bundle
                this.backListener = backListener
            }
    }

}
