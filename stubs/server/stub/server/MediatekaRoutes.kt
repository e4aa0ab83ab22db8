package stub.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The stand-in server's answers for the TV archive. */
object MediatekaRoutes : Routes {
    override fun handle(request: RecordedRequest): MockResponse? = null
}
