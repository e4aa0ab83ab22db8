package stub.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import kotlin.random.Random

/**
 * The stand-in server's answers for the IP check (the loopback address the request came over, which is
 * the client's own) and the speed test (a file of `bytes` random bytes, 1 MB by default).
 */
object HomeMenuRoutes : Routes {

    private const val DEFAULT_SIZE = 1_000_000

    /** The speed test's answer status: a test sets another to have the test fail. */
    var speedTestCode = 200

    override fun reset() {
        speedTestCode = 200
    }

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        return when (url.pathSegments.first()) {
            "ip" -> MockResponse().setBody(InetAddress.getByName(url.host).hostAddress)
            "speedtest" -> {
                val size = url.queryParameter("bytes")?.toIntOrNull() ?: DEFAULT_SIZE
                MockResponse().setResponseCode(speedTestCode).setHeader("Content-Type", "application/octet-stream")
                    .setBody(Buffer().write(Random.nextBytes(size)))
            }
            else -> null
        }
    }
}
