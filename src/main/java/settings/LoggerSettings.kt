package settings

/**
 * The debug logger's settings, kept as JSON by debuglogger.db.Storage: at most max_events events
 * stay stored, the oldest go first.
 */
class LoggerSettings(val max_events: Int = DEFAULT_MAX_EVENTS) {

    companion object {
        const val DEFAULT_MAX_EVENTS = 1000

        fun default() = LoggerSettings()
    }
}
