/*
 * Reads the given context's current display metrics for the screen size, and sets a window's
 * system UI flags to enter or leave immersive full-screen.
 */
package utils

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * Screen size and full-screen mode.
 */
object ActivityUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Hides or shows the status and navigation bars. */
    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        activity.window.decorView.systemUiVisibility = if (fullScreen) {
            // Sticky immersive lets a swipe show the bars briefly; they then hide again without
            // these flags being cleared.
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
