package resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's string resources for code that holds no Context of its own.
 */
class AppService(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    operator fun get(@StringRes id: Int): String = getString(id)
}
