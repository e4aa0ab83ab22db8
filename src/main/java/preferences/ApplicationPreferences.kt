package preferences

import android.content.Context

/**
 * What this installation offers: the lite player unless it was turned off.
 */
class ApplicationPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)

    val isLitePlayerAvailable: Boolean
        get() = prefs.getBoolean("lite_player_available", true)
}
