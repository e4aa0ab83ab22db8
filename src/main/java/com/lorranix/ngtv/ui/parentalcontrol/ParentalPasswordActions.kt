/*
 * Declares the calls a parental password screen makes on its presenter: view attachment, request
 * setup, password verification and change, and release.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import com.lorranix.ngtv.contracts.ParentalControl

interface ParentalPasswordActions {
    fun release()
    fun confirmNewPassword(newPassword: String?, confirmPassword: String?)
    fun verifyPassword(password: String?)
    fun attachView(parentalPasswordView: ParentalPasswordView)
    fun setRequestType(requestType: ParentalControl.ParentalControlManager.RequestType)
    fun setTarget(target: String?)
}
