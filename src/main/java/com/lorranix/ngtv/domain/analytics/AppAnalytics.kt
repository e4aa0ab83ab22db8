package com.lorranix.ngtv.domain.analytics

import logging.Log

/**
 * Stand-in for playdata's AppAnalytics: the events playui reports, written to the debug log.
 */
open class AppAnalytics {
    open fun trackSelectorClosed(channelChanged: Boolean) {
        Log.debug().log("selector closed, channel changed: $channelChanged")
    }

    open fun trackChannelChanged() {
        Log.debug().log("channel changed")
    }

    open fun logParentalControl(requestType: String) {
        Log.debug().log("parental control: $requestType")
    }
}
