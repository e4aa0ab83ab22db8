/*
 * The dialog is built by newInstance, which puts the DialogBundle and back listener into the
 * arguments and also sets the fields. onCreateView reads both again from the arguments and hands
 * them to DialogView. The QR image follows qrUrl of the PhoneInputViewModel scoped to the parent
 * fragment, so the dialog must be shown as a child of that fragment. showBundle later swaps in a
 * new bundle without recreating the dialog.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.lorranix.core.SessionManager
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import storage.AppStorage
import ua.timomega.tv.R
import javax.inject.Inject

/**
 * The activation and suspension dialog of the activation screen: the message with its two
 * choices, and the QR code of the link that binds this device to an account, once the activation
 * screen has it.
 */
class ActivationMessageFragment : DialogFragment(), HasAndroidInjector, DialogBundleListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var appStorage: AppStorage

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var dialogBundle: DialogBundle
    lateinit var backListener: DialogListener
    private lateinit var dialogView: DialogView

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the injected fields are ready for onCreateView.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getTheme(): Int = R.style.DialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_message, container, false)
        dialogView = view.findViewById(R.id.dialog_view)
        requireArguments().let {
            // The !! makes a dialog created without newInstance's arguments throw here.
            dialogBundle = it.getParcelable("dialogBundle")!!
            backListener = it.getParcelable("backListener")!!
        }
        // Follows the bundle. The activation bundles PhoneInputViewModel builds pass false, so
        // back cannot dismiss them.
        isCancelable = dialogBundle.isCancelable
        dialogView.bind(dialogBundle, appStorage, sessionManager, backListener)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val qrImage = view.findViewById<ImageView>(R.id.activation_qr)
        // The same view model instance the parent fragment uses, since both are keyed to the
        // parent fragment. requireParentFragment throws if the dialog has no parent fragment.
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(PhoneInputViewModel::class.java)
            .qrUrl.observe(viewLifecycleOwner) { url ->
                qrImage.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
                // A null or blank link hides the image and draws nothing. The image shows again
                // once a link arrives.
                if (!url.isNullOrBlank()) {
                    // The same dimension is used for width and height, so the code is square.
                    UtilsBitmap.setBarcodeImage(requireContext(), BarcodeFormat.QR_CODE, R.dimen.qr_code_size, R.dimen.qr_code_size, url, qrImage)
                }
            }
    }

    override fun showBundle(dialogBundle: DialogBundle) {
        this.dialogBundle = dialogBundle
        // Only the view's content is replaced. The dialog and its QR observer stay as they are.
        dialogView.updateBundle(dialogBundle)
    }

    companion object {
        fun newInstance(dialogBundle: DialogBundle, backListener: DialogListener) =
            ActivationMessageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dialogBundle", dialogBundle)
                    putParcelable("backListener", backListener)
                }
                // Also set directly, so the fields hold values before onCreateView reads them
                // again from the arguments.
                this.dialogBundle = dialogBundle
                this.backListener = backListener
            }
    }
}
