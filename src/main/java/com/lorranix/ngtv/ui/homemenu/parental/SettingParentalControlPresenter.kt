/*
 * Drives a two-step PIN change. A correct current PIN unlocks the new-PIN step. A new PIN of full
 * length, typed the same way twice, is then saved, and the flow starts over at the first step.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import com.lorranix.ngtv.contracts.ParentalControl
import ua.timomega.tv.R

/**
 * Changes the parental PIN in two steps: the current PIN first, then the new one twice.
 */
class SettingParentalControlPresenter(
    private val parentalControlManager: ParentalControl.ParentalControlManager
) : SettingParentalControlContract.Presenter() {

    /**
     * Set once the current PIN has matched. Later calls skip that check until a save or a fresh
     * bindView clears it.
     */
    private var oldPasswordChecked = false

    override fun bindView(view: SettingParentalControlContract.View) {
        super.bindView(view)
        oldPasswordChecked = false
        view.showOldPasswordStep()
    }

    override fun savePassword(oldPassword: String, newPassword: String, confirmNewPassword: String) {
        val view = view ?: return
        when {
            !oldPasswordChecked && !parentalControlManager.isPasswordCorrect(oldPassword) ->
                view.showOldPasswordError(R.string.parental_wrong_pin)
            !oldPasswordChecked -> {
                oldPasswordChecked = true
                // The call that verifies the current PIN only moves to the next step. It never
                // reads the new PIN fields.
                view.showNewPasswordError(R.string.parental_pin_short)
            }
            newPassword.length < PinEntryHelper.PIN_LENGTH -> view.showNewPasswordError(R.string.parental_pin_short)
            newPassword != confirmNewPassword -> view.showConfirmPasswordError(R.string.parental_pin_mismatch)
            else -> {
                parentalControlManager.setPassword(newPassword)
                oldPasswordChecked = false
                view.clearInputs()
                view.showOldPasswordStep()
                view.onPasswordSaved()
            }
        }
    }
}
