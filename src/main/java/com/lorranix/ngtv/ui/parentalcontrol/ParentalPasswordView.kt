package com.lorranix.ngtv.ui.parentalcontrol

interface ParentalPasswordView {
    fun clearPassword()
    fun showErrorMessage(error: Int)
    fun showSuccess()
    fun showNewPasswordError(error: Int)
    fun showConfirmError(error: Int)
    /**
     * message is a string resource id; target is the request target and may be null.
     */
    fun showPasswordPrompt(message: Int, target: String?)
    fun showPasswordChanged()
    fun close()
}
