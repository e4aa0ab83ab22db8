package logging

/**
 * The app's logger: formatted messages, tagged loggers and error reports, written to logcat.
 */
object AppLogger {

    private const val TAG = "AppLogger"

    /** What ServiceModule provides for the remote-config logger: the tag it logs under. */
    class Config(val tag: String = "RemoteConfig")

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        android.util.Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }

    @JvmStatic
    fun tag(tag: String) = TagLogger(tag)

    @JvmStatic
    fun get() = TagLogger(TAG)

    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        android.util.Log.i(TAG, message)
    }

    @JvmStatic
    fun error(error: Throwable) {
        android.util.Log.e(TAG, error.message, error)
    }
}
