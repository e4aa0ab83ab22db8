package stub.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * Stand-in for the provider's servers (B2C account and billing, activation, playlist and EPG,
 * timeshift, kinozal, mediateka, LiqPay, IP and speed checks): one HTTP server on loopback that
 * answers from in-memory state built from the requests it gets. It listens on a free loopback port
 * and points the app's EndpointConfig at itself through the system property "omegatv.server"
 * (each Robolectric sandbox has its own server). Each area of the app has its routes in a file of
 * its own.
 */
object StubServer {

    /** The first path segment of a request chooses its routes. */
    private val routes: Map<String, Routes> = mapOf(
        "b2c" to AuthRoutes,
        "auth" to AuthRoutes,
        "liqpay" to AuthRoutes,
        "playlist" to PlaybackRoutes,
        "epg" to PlaybackRoutes,
        "timeshift" to PlaybackRoutes,
        "kinozal" to KinozalRoutes,
        "archive_megogo" to KinozalRoutes,
        "mediateka" to MediatekaRoutes,
        "ip" to HomeMenuRoutes,
        "speedtest" to HomeMenuRoutes
    )

    private var server: MockWebServer? = null

    val url: String
        get() = "http://127.0.0.1:${server!!.port}/"

    /** Starts the server once (on a free port unless one is given); later calls find it running. */
    @Synchronized
    fun start(port: Int = 0): StubServer {
        if (server == null) {
            server = MockWebServer().apply {
                dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest): MockResponse {
                        val segment = request.requestUrl?.pathSegments?.firstOrNull()
                        return routes[segment]?.handle(request) ?: MockResponse().setResponseCode(404)
                    }
                }
                start(InetAddress.getByName("127.0.0.1"), port)
            }
        }
        System.setProperty("omegatv.server", url)
        return this
    }

    /** Shuts the server down: requests to its port then fail until it starts again. */
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Drops what the requests have built up, so each test starts from the same state. */
    fun reset() {
        routes.values.toSet().forEach { it.reset() }
    }
}

/** Starts the server by hand on the port of EndpointConfig's default setting and keeps it running. */
fun main() {
    StubServer.start(8089)
    println("Stand-in server on ${StubServer.url}")
    Thread.currentThread().join()
}

/** The answers of one area of the app. */
interface Routes {
    /** Null when the area has no answer for the request: the server then answers 404. */
    fun handle(request: RecordedRequest): MockResponse?

    fun reset() {}
}

/** A JSON answer with status 200 unless another is given. */
fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
