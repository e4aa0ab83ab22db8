package app.permission

import android.app.Activity
import com.lorranix.ngtv.App
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import interactors.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {

    @Test
    fun aPermissionRequestAnswersItsCallback() {
        val component = (RuntimeEnvironment.getApplication() as App).appComponent
        val router = object : Router {
            override fun showDialog(bundle: DialogBundle) {}
            override fun hideDialog() {}
            override fun showError(message: String) {}
        }
        val checker = PermissionChecker(component.context, component.sessionManager, component.appService,
            component.settingsDelegate, router)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<PermissionChecker.PermissionResult>()
        checker.requestPermission(activity, false, 3) { results += it }
        assertTrue(results.single() is PermissionChecker.PermissionResult.Granted)
    }
}
