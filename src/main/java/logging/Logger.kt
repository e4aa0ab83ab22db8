package logging

/**
 * Logs a message under the tag the caller gives.
 */
object Logger {

    @JvmStatic
    fun log(tag: String, message: String) = TagLogger(tag).log(message)

    @JvmStatic
    fun debug(tag: String, message: String) = TagLogger(tag).debug(message)
}
