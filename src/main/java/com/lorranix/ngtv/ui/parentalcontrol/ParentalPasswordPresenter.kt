/*
 * Drives the parental password dialog for one access request. The caller sets the request type and
 * target, and attachView then subscribes to the manager's stored password stream. A non-empty
 * value is saved and shows a prompt worded for the request type. verifyPassword checks input
 * against that saved value. On success it grants access and closes the view. release drops the
 * view and the subscription and calls requestAccess with false. confirmNewPassword validates a new
 * password pair and stores it.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import com.lorranix.ngtv.contracts.ParentalControl
import io.reactivex.disposables.CompositeDisposable
import ua.timomega.tv.R
import utils.RxUtils

class ParentalPasswordPresenter(
    private val manager: ParentalControl.ParentalControlManager
) : ParentalPasswordActions {

    private var requestType: ParentalControl.ParentalControlManager.RequestType? = null
    /**
     * Holds the last non-empty password from the manager's stream and is passed to
     * manager.verifyPassword as the reference. It stays null until such a value arrives.
     */
    private var pendingPassword: String? = null
    private var disposables: CompositeDisposable? = null
    private var view: ParentalPasswordView? = null
    private var target: String? = null

    private fun subscribe() {
        // A null or empty stored PIN clears the input. Otherwise it is kept as
        // pendingPassword for verifyPassword, and the prompt is shown again.
        disposables = CompositeDisposable().apply {
            add(manager.observePassword().subscribe { password ->
                if (password.isNullOrEmpty()) {
                    view?.clearPassword()
                } else {
                    pendingPassword = password
                    view?.showPasswordPrompt(getPromptResId(), target)
                }
            })
        }
    }

    override fun release() {
        view = null
        RxUtils.dispose(disposables)
        disposables = null
        // This also runs if attachView was never called, in which case requestType and target may
        // still be null.
        manager.requestAccess(requestType, target, false)
    }

    override fun confirmNewPassword(newPassword: String?, confirmPassword: String?) {
        var isConfirm = false
        // Checks run in order, so only the first problem is shown: empty new password, then empty
        // confirmation, then a mismatch. Example: "1234" and "1243" reach the last branch.
        if (newPassword.isNullOrEmpty()) {
            view?.showNewPasswordError(R.string.error_enter_same_new_password)
        } else if (confirmPassword.isNullOrEmpty()) {
            view?.showConfirmError(R.string.error_confirm_new_password)
        } else if (newPassword == confirmPassword) {
            isConfirm = true
        } else {
            view?.showConfirmError(R.string.error_confirm_password)
        }

        if (isConfirm) {
            // The !! holds because isConfirm is set only after newPassword passed the non-empty
            // check.
            manager.setPassword(newPassword!!)
            view?.showPasswordChanged()
            view?.showSuccess()
        }
    }

    override fun verifyPassword(password: String?) {
        if (password.isNullOrEmpty()) {
            view?.showErrorMessage(R.string.enter_parent_control_password)
            return
        }
        // pendingPassword may still be null here if the stream has delivered no non-empty value
        // yet.
        val isValid = manager.verifyPassword(password, pendingPassword)
        if (isValid) {
            view?.showSuccess()
            manager.requestAccess(requestType, target, true)
            view?.close()
        } else {
            view?.showErrorMessage(R.string.error_incorrect_password)
        }
    }

    /**
     * The prompt reads requestType and target when a stream value arrives, so set them before the
     * stream can deliver one.
     */
    override fun attachView(parentalPasswordView: ParentalPasswordView) {
        this.view = parentalPasswordView
        subscribe()
    }

    override fun setRequestType(requestType: ParentalControl.ParentalControlManager.RequestType) {
        this.requestType = requestType
    }

    override fun setTarget(target: String?) {
        this.target = target
    }

    /**
     * A null request type, or any type not listed, gets the generic prompt.
     */
    private fun getPromptResId(): Int {
        return when (requestType) {
            ParentalControl.ParentalControlManager.RequestType.Unblock -> R.string.enter_parent_control_password_to_unblock_channel
            ParentalControl.ParentalControlManager.RequestType.Block -> R.string.enter_parent_control_password_to_block_channel
            ParentalControl.ParentalControlManager.RequestType.Play -> R.string.enter_parent_control_password_to_play_channel
            ParentalControl.ParentalControlManager.RequestType.ChangePlaylist -> R.string.enter_parent_control_password_to_change_playlist
            else -> R.string.enter_parent_control_password
        }
    }
}
