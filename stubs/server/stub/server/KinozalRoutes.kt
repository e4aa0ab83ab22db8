package stub.server

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The stand-in server's answers for the online cinema: a catalogue of VIDEO_COUNT videos (films,
 * and every third one a series with two seasons of three episodes) made from their ids, served
 * under kinozal/<token>/ in pages of PAGE_SIZE with sorting and filters applied, and the approval
 * of the kinozal's terms (archive_megogo/client/<token>/approve) that every token needs before
 * the catalogue answers (403 until then). Every seventh video's stream is refused for the region;
 * the others (and the films' trailers) play a one-second tone, WAV, pitched by the id.
 */
object KinozalRoutes : Routes {

    const val VIDEO_COUNT = 60
    const val PAGE_SIZE = 12
    const val RESTRICTION_CODE = 451

    private val gson = Gson()
    private val approvedTokens = mutableSetOf<String>()

    private val genres = listOf("Drama" to "Драма", "Comedy" to "Комедія", "Action" to "Бойовик", "Cartoons" to "Мультфільми", "Documentary" to "Документальні")
    private val countries = listOf("Ukraine", "USA", "France", "United Kingdom")
    private val ageLimits = listOf("0+", "12+", "16+", "18+")
    private val years = listOf(Triple("2020–2024", 2020, 2024), Triple("2010–2019", 2010, 2019), Triple("2000–2009", 2000, 2009), Triple("1900–1999", 1900, 1999))

    private class Video(val id: Int) {
        val isSeries = id % 3 == 0
        val isRestricted = id % 7 == 0
        val genreId = id % 5 + 1
        val countryId = id % 4 + 1
        val ageLimitId = id % 4 + 1
        val year = 1995 + id * 7 % 30
        val popularity = id * 37 % 100
        val rating = 5.0 + id % 50 / 10.0
        val title = (if (isSeries) "Series " else "Film ") + id
        val peopleIds = listOf(id % 10 + 1, (id + 3) % 10 + 1)
        val categoryIds = listOfNotNull(if (isSeries) 2 else 1, 3.takeIf { genreId == 4 })
        val seasonIds = if (isSeries) listOf(id * 10 + 1, id * 10 + 2) else emptyList()
    }

    private val videos = (1..VIDEO_COUNT).map(::Video)

    override fun reset() {
        approvedTokens.clear()
    }

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        val path = url.pathSegments
        if (path.firstOrNull() == "archive_megogo") {
            if (request.method != "POST" || path.size != 4 || path[1] != "client" || path[3] != "approve") return null
            approvedTokens.add(path[2])
            return ok(mapOf("approved" to 1))
        }
        if (path.size < 3) return null
        if (path[1] !in approvedTokens) return json(gson.toJson(mapOf("result" to "error", "message" to "Terms not accepted")), 403)
        val base = "${StubServer.url}kinozal/${path[1]}/"
        val uk = url.queryParameter("lang") == "uk"
        return when (val route = path.drop(2).joinToString("/")) {
            "filters/all.json" -> ok(filters(uk))
            "search/list.json" -> {
                val text = url.queryParameter("text").orEmpty().lowercase()
                page(videos.filter { v -> text in v.title.lowercase() || v.peopleIds.any { text in "person $it" } },
                    url.queryParameter("page")?.toIntOrNull() ?: 1)
            }
            else -> {
                val parts = route.split("/")
                when {
                    parts.size == 2 && parts[0] in listOf("media", "trailers") && parts[1].endsWith(".wav") -> {
                        val id = parts[1].removeSuffix(".wav").toIntOrNull() ?: return null
                        val video = videoOf(id) ?: return null
                        val playable = if (parts[0] == "media") !video.isRestricted else !video.isSeries && video.id == id
                        if (playable) tone(id) else null
                    }
                    parts.size == 4 && parts[0] == "category" && parts[3] == "list.json" ->
                        category(parts[1].toIntOrNull() ?: return null, parts[2].toIntOrNull() ?: 1, url)
                    parts.size == 4 && parts[0] == "video" && parts[1] == "season" && parts[3] == "list.json" ->
                        ok(episodes(parts[2].toIntOrNull() ?: return null))
                    parts.size == 3 && parts[0] == "video" && parts[2] == "info.json" ->
                        ok(detail(videos.find { it.id == parts[1].toIntOrNull() } ?: return notFound(), base))
                    parts.size == 3 && parts[0] == "video" && parts[2] == "stream.json" ->
                        ok(stream(parts[1].toIntOrNull() ?: return null, base) ?: return notFound())
                    parts.size == 3 && parts[0] == "people" && parts[2] == "info.json" ->
                        ok(person(parts[1].toIntOrNull() ?: return null))
                    else -> null
                }
            }
        }
    }

    private fun ok(data: Any): MockResponse = json(gson.toJson(mapOf("result" to "ok", "data" to data)))

    private fun notFound(): MockResponse = json(gson.toJson(mapOf("result" to "error", "message" to "Not found")))

    private fun filters(uk: Boolean) = mapOf(
        "categories" to listOf("Films" to "Фільми", "Series" to "Серіали", "Cartoons" to "Мультфільми").mapIndexed { i, names ->
            mapOf("id" to i + 1, "title" to if (uk) names.second else names.first,
                "genres" to videos.filter { (i + 1) in it.categoryIds }.map { it.genreId }.distinct().sorted())
        },
        "genres" to genres.mapIndexed { i, names -> mapOf("id" to i + 1, "title" to if (uk) names.second else names.first) },
        "countries" to countries.mapIndexed { i, title -> mapOf("id" to i + 1, "title" to title) },
        "age_limits" to ageLimits.mapIndexed { i, title -> mapOf("id" to i + 1, "title" to title) },
        "years" to years.mapIndexed { i, (title, from, to) -> mapOf("id" to i + 1, "title" to title, "year_from" to from, "year_to" to to) },
    )

    private fun category(categoryId: Int, page: Int, url: okhttp3.HttpUrl): MockResponse {
        fun ids(name: String) = url.queryParameter(name)?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
        val genreIds = ids("genre")
        val countryIds = ids("country")
        val yearMin = url.queryParameter("year_min")?.toIntOrNull() ?: Int.MIN_VALUE
        val yearMax = url.queryParameter("year_max")?.toIntOrNull() ?: Int.MAX_VALUE
        val found = videos.filter {
            (categoryId == 0 || categoryId in it.categoryIds) && (genreIds == null || it.genreId in genreIds) &&
                (countryIds == null || it.countryId in countryIds) && it.year in yearMin..yearMax
        }
        val sorted = when (url.queryParameter("sort")) {
            "RECENT" -> found.sortedByDescending { it.id }
            "RATING" -> found.sortedByDescending { it.rating }
            else -> found.sortedByDescending { it.popularity }
        }
        return page(sorted, page)
    }

    private fun page(found: List<Video>, page: Int) = ok(mapOf(
        "page" to page,
        "pages_count" to maxOf(1, (found.size + PAGE_SIZE - 1) / PAGE_SIZE),
        "videos" to found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::item),
    ))

    private fun item(video: Video) = mapOf(
        "id" to video.id, "title" to video.title, "year" to video.year, "rating_imdb" to video.rating.toString(),
        "quality" to if (video.id % 2 == 0) "HD" else "SD",
        "image" to mapOf("small" to "${StubServer.url}kinozal/images/${video.id}_small.jpg",
            "big" to "${StubServer.url}kinozal/images/${video.id}_big.jpg"),
    )

    private fun personOf(id: Int) = mapOf("id" to id, "name" to "Person $id")

    private fun detail(video: Video, base: String) = item(video) + mapOf(
        "title_original" to "Original ${video.title}",
        "description" to "${video.title}: ${genres[video.genreId - 1].first}, ${countries[video.countryId - 1]}, ${video.year}, ${ageLimits[video.ageLimitId - 1]}.",
        "trailer_url" to (if (video.isSeries) null else "${base}trailers/${video.id}.wav"),
        "people" to video.peopleIds.map(::personOf),
        "seasons" to video.seasonIds.mapIndexed { i, id -> mapOf("id" to id, "title" to "Season ${i + 1}") },
        "recommendations" to videos.filter { it.genreId == video.genreId && it.id != video.id }.take(6).map(::item),
    )

    private fun episodeIds(seasonId: Int) = (1..3).map { seasonId * 10 + it }

    private fun episodes(seasonId: Int) =
        if (videos.none { seasonId in it.seasonIds }) emptyList()
        else episodeIds(seasonId).mapIndexed { i, id -> mapOf("id" to id, "order" to i + 1, "title" to "Episode ${i + 1}", "is_embed" to false, "duration" to 1) }

    /** The video of a video id or of an episode id. */
    private fun videoOf(id: Int) = videos.find { it.id == id } ?: videos.find { v -> v.seasonIds.any { id in episodeIds(it) } }

    /** A video's or an episode's stream; the video's restriction applies to its episodes too. */
    private fun stream(id: Int, base: String): Map<String, Any?>? {
        val video = videoOf(id) ?: return null
        val restricted = video.isRestricted
        return mapOf(
            "id" to id,
            "title" to video.title,
            "src" to (if (restricted) null else "${base}media/$id.wav"),
            "restrictions" to if (restricted) listOf(mapOf("message" to "Not available in your region", "code" to RESTRICTION_CODE)) else emptyList(),
        )
    }

    private fun person(id: Int) = mapOf(
        "person" to personOf(id),
        "videos" to videos.filter { id in it.peopleIds }.map(::item),
    )

    private fun tone(id: Int): MockResponse {
        val rate = 8000
        val samples = ShortArray(rate) { (Math.sin(2 * Math.PI * (200 + id % 100 * 5) * it / rate) * 8000).toInt().toShort() }
        val data = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVE".toByteArray())
        data.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { data.putShort(it) }
        return MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(data.array()))
    }
}
