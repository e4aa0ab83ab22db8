package interactors

import com.lorranix.omegatv.auth.ui.b2c.DialogBundle

/**
 * Shows the screen's message dialogs; the activity on screen implements it.
 */
interface Router {
    fun showDialog(bundle: DialogBundle)

    fun hideDialog()

    fun showError(message: String)
}
