package stub.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The stand-in server's answers for B2C account and billing, activation and LiqPay. */
object AuthRoutes : Routes {
    override fun handle(request: RecordedRequest): MockResponse? = null
}
