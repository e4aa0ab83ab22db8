package stub.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import kotlin.random.Random

/**
 * The stand-in server's answers for the IP check (the address the request was sent to, as the
 * client sees it on loopback) and the speed test (a file of `bytes` random bytes, 1 MB by default).
 */
object HomeMenuRoutes : Routes {

    private const val DEFAULT_SIZE = 1_000_000

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        return when (url.pathSegments.first()) {
            "ip" -> MockResponse().setBody(url.host)
            "speedtest" -> {
                val size = url.queryParameter("bytes")?.toIntOrNull() ?: DEFAULT_SIZE
                MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(Buffer().write(Random.nextBytes(size)))
            }
            else -> null
        }
    }
}
