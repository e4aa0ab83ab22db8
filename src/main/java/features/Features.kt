package features

/** The features the settings screen asks about. */
object Features {
    /** The debug logger's overlay and history in the settings. */
    @JvmField
    val DEBUG_LOGGER_ENABLED = Feature("debug_logger")
}
