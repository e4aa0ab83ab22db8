package testsupport

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.ParentalStorage
import ua.timomega.tv.R

/**
 * Binds this device to the account by the server calls activation makes (promo log-in, the phone opens the QR link),
 * then the app's activation screen logs in: the app's graph, returned, holds that session.
 */
fun startAccountSession(): AppComponent {
    val component = authComponent()
    component.activate()
    val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java).setup().get()
    waitFor { activation.isFinishing }
    return component
}

/** The launcher on that session, once it plays its first channel. */
fun startLauncher(): PlaybackActivity {
    startAccountSession()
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

/** The PIN prompt parental control shows over the launcher, if any. */
@Suppress("DEPRECATION")
fun parentalPrompt(activity: Activity) =
    activity.fragmentManager.findFragmentByTag("ParentalControlDialog") as? android.app.DialogFragment

/** The right PIN typed into the open prompt and confirmed. */
fun enterPin(activity: Activity) {
    val prompt = parentalPrompt(activity)!!.view!!
    prompt.findViewById<EditText>(R.id.parental_password_input).setText(ParentalStorage.DEFAULT_PIN)
    prompt.findViewById<View>(R.id.parental_password_ok).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
