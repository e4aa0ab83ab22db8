/*
 * Runs the screen for changing the parental-control password in two steps: first the old PIN, then
 * the new PIN and its confirmation, with one shared save button. It only collects input and shows
 * results. Every save path sends all three field values to the injected presenter, which drives
 * the screen back through the contract's show and error methods. The presenter is bound after the
 * views are bound and injected, bound again whenever the screen is shown, and unbound when it is
 * hidden.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import analytics.Analytics
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import butterknife.Optional
import butterknife.Unbinder
import com.google.android.material.textfield.TextInputLayout
import com.lorranix.ngtv.App
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.ui.homemenu.BaseHomeMenuFragment
import com.alimuzaffar.lib.pin.PinEntryEditText
import javax.inject.Inject
import ua.timomega.tv.R
import utils.ViewUtils

class SettingParentalControlFragment : BaseHomeMenuFragment(), SettingParentalControlContract.View {

    /**
     * Set by injection in onCreateView. It stays null before that or if the activity is gone, and
     * then calls on it are skipped.
     */
    var presenter: SettingParentalControlContract.Presenter? = null
        @Inject set

    @BindView(R.id.parent_controll_old_password_block)
    lateinit var oldPasswordBlock: View

    @BindView(R.id.parent_controll_new_password_block)
    lateinit var newPasswordBlock: View

    @BindView(R.id.title_old_password)
    lateinit var titleOldPassword: TextView

    @BindView(R.id.til_old_password)
    lateinit var tilOldPassword: TextInputLayout

    @BindView(R.id.et_old_password)
    lateinit var etOldPassword: PinEntryEditText

    @BindView(R.id.title_new_password)
    lateinit var titleNewPassword: TextView

    @BindView(R.id.til_new_password)
    lateinit var tilNewPassword: TextInputLayout

    @BindView(R.id.et_new_password)
    lateinit var etNewPassword: PinEntryEditText

    @BindView(R.id.title_confirm_new_password)
    lateinit var titleConfirmNewPassword: TextView

    @BindView(R.id.til_confirm_new_password)
    lateinit var tilConfirmNewPassword: TextInputLayout

    @BindView(R.id.et_new_password_confirm)
    lateinit var etNewPasswordConfirm: PinEntryEditText

    @BindView(R.id.btn_save_new_password)
    lateinit var btnSaveNewPassword: TextView

    /**
     * Non-null only between onCreateView and onDestroyView. onBackPressed uses it to tell whether
     * the views are bound.
     */
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so each creation of the fragment records one screen view.
        Analytics.getInstance().logScreen("PARENT_CONTROL")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateView(inflater, container, savedInstanceState, R.layout.fragment_setting_parent_control)
        // The views must be bound before injection and bindView, because the presenter can call
        // back into them at once.
        unbinder = ButterKnife.bind(this, view!!)
        activity?.application?.let {
            (it as App).appComponent.inject(this)
        }
        presenter?.bindView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        etNewPasswordConfirm.setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }

        PinEntryHelper.setup(etNewPassword)
        PinEntryHelper.setup(etOldPassword)
        PinEntryHelper.setup(etNewPasswordConfirm)

        // A full old PIN triggers the same save as the button, sending whatever the new fields
        // hold.
        etOldPassword.setOnPinEnteredListener {
            saveNewPassword()
        }
        // A full new PIN moves focus to the confirmation field, and completing that field then
        // saves.
        etNewPassword.setOnPinEnteredListener {
            etNewPasswordConfirm.requestFocus()
        }
        etNewPasswordConfirm.setOnPinEnteredListener {
            saveNewPassword()
        }
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun showOldPasswordStep() {
        tilOldPassword.visibility = View.VISIBLE
        titleOldPassword.visibility = View.VISIBLE
        oldPasswordBlock.visibility = View.VISIBLE
        newPasswordBlock.visibility = View.GONE
        btnSaveNewPassword.setText(R.string.button_next)
    }

    override fun showOldPasswordError(resId: Int) {
        showOldPasswordStep()
        // The field is cleared before the error is set, because the text-change handler clears the
        // error and would otherwise wipe it.
        etOldPassword.setText("")
        tilOldPassword.error = getString(resId)
        tilOldPassword.requestFocus()
    }

    override fun showNewPasswordError(resId: Int) {
        etNewPassword.setText("")
        // The error text is shown only if the new-password block was already visible. When this
        // call arrives from the old-password step, the step switches without a message.
        if (newPasswordBlock.visibility == View.VISIBLE) {
            tilNewPassword.error = getString(resId)
        }
        showNewPasswordStep()
        tilNewPassword.requestFocus()
    }

    override fun showNewPasswordStep() {
        tilOldPassword.visibility = View.GONE
        titleOldPassword.visibility = View.GONE
        oldPasswordBlock.visibility = View.GONE
        newPasswordBlock.visibility = View.VISIBLE
        btnSaveNewPassword.setText(R.string.save)
    }

    override fun showConfirmPasswordError(resId: Int) {
        showNewPasswordStep()
        // Cleared before the error is set, for the same reason as in showOldPasswordError.
        etNewPasswordConfirm.setText("")
        tilConfirmNewPassword.error = getString(resId)
        tilConfirmNewPassword.requestFocus()
    }

    override fun clearInputs() {
        etOldPassword.setText("")
        etNewPassword.setText("")
        etNewPasswordConfirm.setText("")
    }

    override fun onPasswordSaved() {
        EventHelper.handleEvent("NEW_PASSWORD_SAVED")
    }

    override fun onBackPressed(): Boolean {
        // Runs only while the views are bound. Returning false leaves the back press for the
        // caller to handle.
        unbinder?.run {
            clearInputs()
            clearErrors()
        }
        return false
    }

    override fun onHidden() {
        // Hides the keyboard and detaches the presenter so it stops updating the screen. onShown
        // attaches it again.
        view?.let { ViewUtils.hideKeyboard(it) }
        presenter?.unbindView()
    }

    override fun requestDefaultFocus() {
        // The isInitialized checks avoid touching views before ButterKnife binds them. The old PIN
        // field takes focus while its block is visible.
        if (::etOldPassword.isInitialized && oldPasswordBlock.visibility == View.VISIBLE) {
            etOldPassword.requestFocus(View.FOCUS_RIGHT)
        } else if (::etNewPassword.isInitialized) {
            etNewPassword.requestFocus()
        }
    }

    override fun onShown() {
        presenter?.bindView(this)
    }

    /**
     * Optional lets binding succeed when the layout has no old-password field.
     */
    @OnTextChanged(R.id.et_old_password)
    @Optional
    fun onTextChangedOldPassword() {
        tilOldPassword.error = null
        tilOldPassword.isErrorEnabled = false
    }

    @OnFocusChange(R.id.et_old_password)
    @Optional
    fun onFocusChangedOldPassword(hasFocus: Boolean) {
    }

    /**
     * Typing clears any error shown for this field, and the field is then passed to
     * ViewUtils.updateInput.
     */
    @OnTextChanged(R.id.et_new_password)
    fun onTextChangedNewPassword() {
        tilNewPassword.error = null
        tilNewPassword.isErrorEnabled = false
        ViewUtils.updateInput(etNewPassword)
    }

    @OnFocusChange(R.id.et_new_password)
    fun onFocusChangedNewPassword(hasFocus: Boolean) {
    }

    @OnTextChanged(R.id.et_new_password_confirm)
    fun onTextChangedConfirmPassword() {
        tilConfirmNewPassword.error = null
        tilConfirmNewPassword.isErrorEnabled = false
        ViewUtils.updateInput(etNewPasswordConfirm)
    }

    @OnFocusChange(R.id.et_new_password_confirm)
    fun onFocusChangedNewPasswordConfirm(hasFocus: Boolean) {
    }


    @OnClick(R.id.btn_save_new_password)
    fun saveNewPassword() {
        // Sends all three fields on every step. Which step is shown next is left to the
        // presenter's callbacks.
        presenter?.savePassword(etOldPassword.text.toString(), etNewPassword.text.toString(), etNewPasswordConfirm.text.toString())
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_NEXT from the confirmation field is consumed: it hides the keyboard and
        // moves focus to the save button. Other actions return false for default handling.
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // close keyboard
            ViewUtils.hideKeyboard(v)
            btnSaveNewPassword.requestFocus()
            true
        } else {
            false
        }
    }

    /**
     * Used with clearInputs on back press, so the screen reopens without old errors.
     */
    private fun clearErrors() {
        tilOldPassword.error = null
        tilNewPassword.error = null
        tilConfirmNewPassword.error = null
    }
}
