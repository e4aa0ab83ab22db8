/*
 * Every method but report logs at debug level; report logs at error level, and logKeyCode prefixes
 * the code with "keycode".
 */
package logging

/**
 * Writes to logcat under one tag.
 */
class TagLogger(private val tag: String) {

    fun log(message: String) {
        android.util.Log.d(tag, message)
    }

    fun d(message: String) = log(message)

    fun debug(message: String) = log(message)

    fun report(message: String) {
        android.util.Log.e(tag, message)
    }

    fun logKeyCode(keyCode: String?) = log("keycode $keyCode")
}
