/*
 * Defines the presenter and view roles for changing the parental-control password. The view sends
 * the three entered strings to savePassword, and the presenter answers through the step, error,
 * clear and saved callbacks.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.lorranix.ngtv.mvp.base.BasePresenter

interface SettingParentalControlContract {
    abstract class Presenter : BasePresenter<View>() {
        abstract fun savePassword(oldPassword: String, newPassword: String, confirmNewPassword: String)
    }

    interface View {
        fun showOldPasswordStep()
        fun showOldPasswordError(@StringRes resId: Int)
        fun showNewPasswordError(@StringRes resId: Int)
        fun showNewPasswordStep()
        fun showConfirmPasswordError(@StringRes resId: Int)
        fun clearInputs()
        fun onPasswordSaved()
        fun onBackPressed(): Boolean
        fun requestDefaultFocus()
        fun getLifecycleOwner(): LifecycleOwner
    }
}
