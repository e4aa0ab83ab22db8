package logging

/**
 * Loggers by level: error() reports what went wrong, debug() traces.
 */
object Log {

    @JvmStatic
    fun error() = TagLogger("Error")

    @JvmStatic
    fun debug() = TagLogger("Debug")
}
