package analytics

import logging.AppLogger

/**
 * Records what the user did in the payment flow, as named events with their attributes.
 */
class EventTracker {

    open class Event(val name: String, val attributes: Map<String, String>)

    /** What was asked for when a payment started. */
    class PaymentRequest(val attribute: String)

    /** How a payment ended, and from where it was started. */
    class PaymentResult(source: String, request: PaymentRequest? = null) : Event(
        "payment_result",
        listOfNotNull("source" to source, request?.let { "request" to it.attribute }).toMap()
    )

    fun track(event: Event) {
        AppLogger.info("event ${event.name} ${event.attributes}")
    }
}
