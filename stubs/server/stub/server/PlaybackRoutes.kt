package stub.server

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The stand-in server's answers for playlist, EPG and timeshift, from one in-memory line-up:
 * - GET playlist/{token}/channels?lang=xx: the channels, names in every language the line-up has;
 * - GET playlist/stream/{id}.wav: the channel's stream, a short tone in WAV form;
 * - GET epg/{token}/{id}/channel.json: the channel's programs, half-hour slots from a day before to
 *   a day after the request;
 * - GET timeshift/{token}/{id}?ts=seconds: where the archive plays from that moment, 404 with an
 *   error body when the channel has no archive or the moment is outside its storage time;
 * - GET timeshift/{id}/{ts}/index.m3u8 (that place, under the session's timeshift CDN): an HLS media
 *   playlist of the archive from ts on, up to a minute and no later than now, in 10-second
 *   segments GET timeshift/{id}/{ts}/{n}.wav, each a tone.
 * A request without a token is refused (401). A test may set unavailableCode to have the playlist
 * answer that status instead.
 */
object PlaybackRoutes : Routes {

    class StubChannel(
        val id: Int,
        val key: String,
        val names: Map<String, String>,
        val timeshift: Int,
        val adultOnly: Int,
        val storageTimeSec: Long,
        val genre: String
    )

    /** The priority channel the app moves to the top. */
    const val PRIORITY_CHANNEL_ID = 4808
    private const val SLOT_SECONDS = 1800L
    private const val DAY_SECONDS = 86400L
    private const val SEGMENT_SECONDS = 10L
    private const val MAX_SEGMENTS = 6L

    private val gson = Gson()

    /** The channel that is for adults only, the last of the line-up. */
    private const val ADULT_CHANNEL_ID = 108

    /**
     * The line-up's ids in order: the fifth is the priority channel; the five before the last are
     * the channels of the app's default home-screen cards (RecommendChannelHelper).
     */
    private val lineUpIds = listOf(101, 102, 103, 104, PRIORITY_CHANNEL_ID, 106, 107, 4706, 4709, 244, 206, 307, ADULT_CHANNEL_ID)

    var channels: MutableList<StubChannel> = lineUp()
        private set

    /** When set, the playlist answers with this status (e.g. 403 geo-blocked, 503 unavailable). */
    var unavailableCode: Int? = null

    private fun lineUp(): MutableList<StubChannel> {
        val list = mutableListOf<StubChannel>()
        val genres = listOf("News", "Movies", "Kids", "Sport")
        for ((index, id) in lineUpIds.withIndex()) {
            val i = index + 1
            list += StubChannel(
                id, i.toString(), mapOf("en" to "Channel $i", "uk" to "Канал $i"),
                timeshift = if (i % 2 == 1) 1 else 0,
                adultOnly = if (id == ADULT_CHANNEL_ID) 1 else 0,
                storageTimeSec = 7 * DAY_SECONDS,
                genre = genres[i % genres.size]
            )
        }
        return list
    }

    override fun reset() {
        channels = lineUp()
        unavailableCode = null
    }

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        return when (segments.firstOrNull()) {
            "playlist" -> playlist(segments.drop(1), url.queryParameter("lang"), InetAddress.getByName(url.host).hostAddress)
            "epg" -> epg(segments.drop(1))
            "timeshift" -> timeshift(segments.drop(1), url.queryParameter("ts")?.toLongOrNull())
            else -> null
        }
    }

    private fun baseUrl(): String = StubServer.url

    /** A 403 names the address the request came from (over loopback, the one it reached). */
    private fun playlist(path: List<String>, lang: String?, clientIp: String): MockResponse? {
        if (path.size == 2 && path[0] == "stream") {
            val id = path[1].substringBefore('.').toIntOrNull()
            return if (channels.any { it.id == id }) wav() else json("""{"error":"no such stream"}""", 404)
        }
        if (path.size != 2 || path[1] != "channels") return null
        unavailableCode?.let { code ->
            return if (code == 403) json(gson.toJson(mapOf("a" to clientIp)), 403) else json("{}", code)
        }
        if (path[0].isBlank()) return json("{}", 401)
        val list = channels.map {
            mapOf(
                "id" to it.id,
                "name" to (it.names[lang] ?: it.names.getValue("en")),
                "names" to it.names,
                "url" to "${baseUrl()}playlist/stream/${it.id}.wav",
                "logo" to "${baseUrl()}playlist/logo/${it.id}.png",
                "key" to it.key,
                "ganre" to mapOf("name" to it.genre),
                "aspect" to "16:9",
                "timeshift" to it.timeshift,
                "adult_only" to it.adultOnly,
                "storage_time" to it.storageTimeSec
            )
        }
        return json(gson.toJson(list))
    }

    private fun epg(path: List<String>): MockResponse? {
        if (path.size != 3 || path[2] != "channel.json") return null
        val channel = channels.firstOrNull { it.id == path[1].toIntOrNull() }
            ?: return json("""{"error":"no such channel"}""", 404)
        val now = System.currentTimeMillis() / 1000
        val first = (now - DAY_SECONDS) / SLOT_SECONDS * SLOT_SECONDS
        val programs = (0 until (2 * DAY_SECONDS / SLOT_SECONDS).toInt()).map { n ->
            val start = first + n * SLOT_SECONDS
            mapOf(
                "id" to (channel.id * 1000 + n),
                "prog_id" to (start / SLOT_SECONDS),
                "title" to "${channel.names.getValue("en")}: program ${start / SLOT_SECONDS % 48}",
                "start_at" to start,
                "stop_at" to start + SLOT_SECONDS
            )
        }
        return json(gson.toJson(mapOf("channel_id" to channel.id, "list" to programs)))
    }

    private fun timeshift(path: List<String>, ts: Long?): MockResponse? {
        if (path.size == 3) return archive(path)
        if (path.size != 2) return null
        if (path[0].isBlank()) return json("{}", 401)
        val channel = channels.firstOrNull { it.id == path[1].toIntOrNull() }
        val now = System.currentTimeMillis() / 1000
        return when {
            channel == null || channel.timeshift != 1 ->
                json("""{"error_code":1,"message":"No archive for this channel"}""", 404)
            ts == null || ts > now || ts < now - channel.storageTimeSec ->
                json("""{"error_code":2,"message":"The archive does not keep this moment"}""", 404)
            else -> json(gson.toJson(mapOf("status" to "ok", "m3u8" to "${channel.id}/$ts/index.m3u8")))
        }
    }

    /** The archive's playlist and segments from the moment in the path, for a channel that keeps one. */
    private fun archive(path: List<String>): MockResponse? {
        val channel = channels.firstOrNull { it.id == path[0].toIntOrNull() && it.timeshift == 1 }
        val from = path[1].toLongOrNull()
        val now = System.currentTimeMillis() / 1000
        if (channel == null || from == null || from > now || from < now - channel.storageTimeSec) {
            return json("""{"error":"no such archive"}""", 404)
        }
        if (path[2] != "index.m3u8") return if (path[2].removeSuffix(".wav").toIntOrNull() != null) wav(SEGMENT_SECONDS) else null
        val count = ((now - from) / SEGMENT_SECONDS).coerceIn(1, MAX_SEGMENTS)
        val playlist = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n")
        for (n in 0 until count) playlist.append("#EXTINF:$SEGMENT_SECONDS.0,\n$n.wav\n")
        playlist.append("#EXT-X-ENDLIST\n")
        return MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString())
    }

    /** Some seconds of a 440 Hz tone, 8 kHz mono 16-bit PCM, as a WAV file. */
    private fun wav(seconds: Long = 1): MockResponse {
        val rate = 8000
        val samples = ShortArray((rate * seconds).toInt()) { (Math.sin(2 * Math.PI * 440 * it / rate) * 8000).toInt().toShort() }
        val data = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVE".toByteArray())
        data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { data.putShort(it) }
        return MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(data.array()))
    }
}
