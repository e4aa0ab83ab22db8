/*
 * A PIN dialog that works as the view of a parental-password presenter. onCreate injects the
 * presenter through the app component and hands it the request type and channel name from the
 * arguments. onCreateView binds the views, sends the Done key and the OK button to verify, and
 * only then attaches itself. The presenter answers through the view methods: it shows a prompt or
 * an error, or closes the dialog. Every dismissal releases the presenter.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl
import ua.timomega.tv.R

/**
 * The PIN prompt of parental control, shown by the parental control manager with the request
 * type and the channel name in its arguments. The entered PIN goes to the presenter; closing the
 * prompt without a valid PIN refuses the request.
 */
@Suppress("DEPRECATION")
class ParentalDialogFragment : DialogFragment(), ParentalPasswordView {

    /**
     * Set by the app component's inject call in onCreate, which runs before anything else here
     * uses it.
     */
    lateinit var presenter: ParentalPasswordActions

    /**
     * Bound in onCreateView before attachView, so the presenter's callbacks find them set.
     */
    private lateinit var tvMessage: TextView
    private lateinit var tvError: TextView
    private lateinit var etPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity.application as App).appComponent.inject(this)
        // If the argument is missing or has another type, setRequestType is not called.
        val requestType = arguments?.getSerializable("requestType")
        if (requestType is ParentalControl.ParentalControlManager.RequestType) {
            presenter.setRequestType(requestType)
        }
        // When the argument is missing, the presenter gets null.
        presenter.setTarget(arguments?.getString("channelName"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_parental_password, container, false)
        tvMessage = ViewCompat.requireViewById(view, R.id.parental_password_message)
        tvError = ViewCompat.requireViewById(view, R.id.parental_password_error)
        etPassword = ViewCompat.requireViewById(view, R.id.parental_password_input)
        // The label shows the same name that setTarget received.
        ViewCompat.requireViewById<TextView>(view, R.id.parental_password_channel).text = arguments?.getString("channelName")
        // The listener returns true only for Done, which consumes that key. Other editor actions
        // return false and get their default handling.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) verify() }
        }
        ViewCompat.requireViewById<Button>(view, R.id.parental_password_ok).setOnClickListener { verify() }
        // Attached last, once every field the callbacks touch is bound.
        presenter.attachView(this)
        return view
    }

    /** The dialog's window takes the layout's width, which inflating without a parent drops, so the whole message shows. */
    override fun onStart() {
        super.onStart()
        val width = resources.getDimensionPixelSize(R.dimen.playui_parental_dialog_width)
        // If the dialog has no window, the call is skipped.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun verify() {
        // The text goes as typed; the presenter decides whether it is right.
        presenter.verifyPassword(etPassword.text.toString())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one that close() starts.
        presenter.release()
        super.onDismiss(dialog)
    }

    override fun clearPassword() {
        etPassword.text = null
    }

    override fun showErrorMessage(error: Int) {
        // The field is emptied so the next attempt starts blank; error is a string resource id.
        etPassword.text = null
        tvError.setText(error)
        tvError.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        tvError.visibility = View.GONE
    }

    /**
     * New-password and confirm errors look the same as any other error.
     */
    override fun showNewPasswordError(error: Int) = showErrorMessage(error)

    override fun showConfirmError(error: Int) = showErrorMessage(error)

    override fun showPasswordPrompt(message: Int, target: String?) {
        // The field is emptied for a fresh entry; message is a string resource id.
        etPassword.text = null
        tvMessage.setText(message)
    }

    override fun showPasswordChanged() {
        tvError.visibility = View.GONE
    }

    override fun close() {
        // Unlike dismiss, this does not throw after the activity's state has been saved.
        dismissAllowingStateLoss()
    }
}
