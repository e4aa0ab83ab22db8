package testsupport

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import org.robolectric.Robolectric
import ua.timomega.tv.R

/** Activates this device through the app's activation screen: the app's graph holds the session the app itself gets. */
fun startKinozalSession(): AppComponent {
    val component = authComponent()
    component.activate()
    val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java).setup().get()
    waitFor { activation.isFinishing }
    return component
}

/** The launcher on that session, once it plays its first channel. */
fun startLauncher(): PlaybackActivity {
    startKinozalSession()
    val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
    waitFor { activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.isNotEmpty() }
    return activity
}

/** Presses the remote's keys one after another. */
fun press(activity: Activity, vararg keys: Int) = keys.forEach {
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
}

/** OK over the picture shows the info overlay; its home button opens the hub, whose button opens the state's screen. */
fun PlaybackActivity.openFromHub(state: ViewStatePortrait) {
    press(this, KeyEvent.KEYCODE_DPAD_CENTER)
    findViewById<View>(R.id.info_view_btn_home).performClick()
    findViewById<View>(state.getBottomNavButtonId()).performClick()
}
