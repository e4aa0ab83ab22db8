import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import testsupport.waitFor
import ua.timomega.tv.R
import java.io.File

/**
 * Starts the app in Robolectric, its host, against the stand-in server: the launcher opens through
 * App and its component, hands over to activation (the promo period is taken), comes back with the
 * session and plays the playlist's first channel. Prints what each screen shows and saves the
 * playback screen to target/screen.png.
 *
 *     mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        idle()

        shadowOf(playback).nextStartedActivityForResult?.let { started ->
            val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java, started.intent).setup().get()
            // The first card of the tariffs on offer, then the promo and the start tariff.
            for (label in listOf("Base", "Watch promo", "Start watching")) {
                waitFor(clockRuns = true) { activation.isFinishing || find(activation, label) != null }
                if (activation.isFinishing) break
                print("Activation", activation)
                generateSequence(find(activation, label)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            }
            waitFor(clockRuns = true) { activation.isFinishing }
            val answer = shadowOf(activation)
            shadowOf(playback).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        }

        val channel = playback.findViewById<TextView>(R.id.info_view_tv_channel_name)
        val program = playback.findViewById<TextView>(R.id.info_view_tv_program_name)
        waitFor(clockRuns = true) { channel.text.isNotEmpty() && program.text.isNotEmpty() }
        print("Playback", playback)
        save(playback.window.decorView, File("target/screen.png"))
    }

    private fun print(title: String, activity: Activity) {
        println("=== $title")
        roots(activity).forEach { root -> texts(root).forEach { println("  $it") } }
    }

    /** The screen's window and the windows of the dialogs its fragments show, at any depth. */
    private fun roots(activity: Activity): List<View> {
        val roots = mutableListOf(activity.window.decorView)
        fun collect(manager: FragmentManager) {
            manager.fragments.forEach { fragment ->
                (fragment as? DialogFragment)?.dialog?.window?.decorView?.let { roots += it }
                collect(fragment.childFragmentManager)
            }
        }
        if (activity is FragmentActivity) collect(activity.supportFragmentManager)
        return roots
    }

    /** The texts of the visible text views under root, in layout order. */
    private fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view with this text, in the screen or in one of its dialogs. */
    private fun find(activity: Activity, text: String): View? = roots(activity).firstNotNullOfOrNull { find(it, text) }

    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().equals(text, ignoreCase = true) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path} (${view.width}x${view.height})")
    }


    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
