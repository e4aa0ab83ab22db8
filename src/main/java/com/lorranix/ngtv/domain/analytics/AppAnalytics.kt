/*
 * Turns each usage event into one text line for a TagLogger tagged AppAnalytics.
 */
package com.lorranix.ngtv.domain.analytics

import logging.TagLogger

/** The app's usage events, written to the log. */
class AppAnalytics {
    private val logger = TagLogger("AppAnalytics")

    /**
     * For example, true logs "selector closed, channel changed: true".
     */
    fun trackSelectorClosed(channelChanged: Boolean) = logger.log("selector closed, channel changed: $channelChanged")

    fun trackChannelChanged() = logger.log("channel changed")

    fun logParentalControl(event: String) = logger.log("parental control: $event")
}
