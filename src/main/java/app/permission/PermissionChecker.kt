/*
 * Offers a permission request API that, as written, reports every request as granted at once and
 * never waits or shows anything.
 */
package app.permission

import android.app.Activity
import android.content.Context
import com.lorranix.ngtv.domain.interactors.SettingsDelegate
import com.lorranix.core.SessionManager
import interactors.Router
import resources.AppService

class PermissionChecker(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val resourceProvider: AppService,
    private val settingsInteractor: SettingsDelegate,
    private val dialogManager: Router
) {

    sealed class PermissionResult {
        class Granted : PermissionResult()
        /**
         * The only shown state of Denied is an optional error that is read through getError and
         * never assigned in this class.
         */
        class Denied protected constructor() : PermissionResult() {
            private var error: Throwable? = null
            fun getError() = error
        }
    }

    fun reset() {
    }

    fun requestPermission(
        activity: Activity,
        force: Boolean,
        waitTimeSeconds: Long,
        callback: ((PermissionResult) -> Unit)?
    ) {
        // The activity, force flag and wait time are not consulted, and a null callback means the
        // call has no effect.
        callback?.invoke(PermissionResult.Granted())
    }

    companion object {
        private const val timeoutMillis = 3000L
    }
}
