package stub.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The stand-in server's answers for the IP check and the speed test. */
object HomeMenuRoutes : Routes {
    override fun handle(request: RecordedRequest): MockResponse? = null
}
