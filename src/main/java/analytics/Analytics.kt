/*
 * A single shared instance writes each opened screen to the log under the Analytics tag.
 */
package analytics

import logging.TagLogger

/**
 * Records which screens the user opens.
 */
class Analytics private constructor() {

    private val logger = TagLogger("Analytics")

    fun logScreen(screen: String) = logger.log("screen $screen")

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
