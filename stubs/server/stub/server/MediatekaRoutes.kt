package stub.server

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The stand-in server's answers for the TV archive, from one in-memory catalogue of programs
 * recorded on the playback line-up's archive channels during the last days (times counted from
 * the request):
 * - GET mediateka/genres: the genres by priority;
 * - GET mediateka/genres/{id}/programs?page=&min_count=&sort=: a page of the genre's programs
 *   (genre 0: all) sorted by "rate"/"rating" (IMDb, best first), "year" (newest first) or
 *   otherwise by id; a page holds max(min_count, 6) programs and "pages" says how many there are;
 * - GET mediateka/seasons/{id}: the seasons of a series; GET mediateka/series/{id}: a season's
 *   episodes; GET mediateka/programs/{id}/detail: description, images and tags;
 * - GET mediateka/channels: the archive's channels.
 */
object MediatekaRoutes : Routes {

    class StubGenre(val id: Int, val name: String, val priority: Int)

    class StubProgram(
        val progId: Int,
        val title: String,
        val genreId: Int,
        val imdb: Float,
        val year: Int,
        val channelId: Int,
        val seasons: Int
    )

    private const val PAGE_SIZE = 6
    private const val HOUR = 3600L
    private val gson = Gson()

    /** Channels of the playback line-up that keep an archive. */
    private val channels = listOf(101 to "Channel 1", 103 to "Channel 3", 107 to "Channel 7")

    val genres = listOf(
        StubGenre(4, "Films", 1), StubGenre(2, "Series", 2), StubGenre(3, "Documentaries", 3), StubGenre(5, "Kids", 4)
    )

    val programs: List<StubProgram> = (1..24).map { i ->
        val genre = genres[i % genres.size]
        StubProgram(
            progId = 1000 + i,
            title = "${genre.name} ${'A' + (i * 7) % 24}",
            genreId = genre.id,
            imdb = ((i * 37) % 50 + 40) / 10f,
            year = 1990 + (i * 13) % 34,
            channelId = channels[i % channels.size].first,
            seasons = if (genre.id == 2) 2 else 0
        )
    }

    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        val path = url.pathSegments.drop(1)
        val now = System.currentTimeMillis() / 1000
        return when {
            path == listOf("genres") -> json(gson.toJson(mapOf("genres" to genres.map {
                mapOf("id" to it.id, "name" to it.name, "priority" to it.priority)
            })))
            path.size == 3 && path[0] == "genres" && path[2] == "programs" -> {
                val genreId = path[1].toIntOrNull() ?: return json("{}", 404)
                val page = url.queryParameter("page")?.toIntOrNull() ?: 1
                val size = maxOf(url.queryParameter("min_count")?.toIntOrNull() ?: 0, PAGE_SIZE)
                val list = programs.filter { genreId == 0 || it.genreId == genreId }.let { found ->
                    when (url.queryParameter("sort")) {
                        "rate", "rating" -> found.sortedByDescending { it.imdb }
                        "year" -> found.sortedByDescending { it.year }
                        else -> found.sortedBy { it.progId }
                    }
                }
                val pages = (list.size + size - 1) / size
                json(gson.toJson(mapOf(
                    "programs" to list.drop((page - 1) * size).take(size).map { programJson(it, now) },
                    "pages" to pages
                )))
            }
            path.size == 2 && path[0] == "seasons" -> {
                val program = programs.firstOrNull { it.progId == path[1].toIntOrNull() && it.seasons > 0 }
                    ?: return json("[]", 404)
                json(gson.toJson((1..program.seasons).map { season ->
                    programJson(program, now) + mapOf(
                        "title" to "${program.title}, Season $season",
                        "series" to "series/${program.progId * 10 + season}"
                    )
                }))
            }
            path.size == 2 && path[0] == "series" -> {
                val seasonId = path[1].toIntOrNull() ?: return json("[]", 404)
                val program = programs.firstOrNull { it.progId == seasonId / 10 && it.seasons >= seasonId % 10 }
                    ?: return json("[]", 404)
                json(gson.toJson((1..3).map { episode ->
                    programJson(program, now - episode * HOUR) + mapOf(
                        "id" to seasonId * 10 + episode,
                        "prog_part_id" to episode,
                        "title_part" to "Season ${seasonId % 10}, Episode $episode",
                        "series" to "series/$seasonId"
                    )
                }))
            }
            path.size == 3 && path[0] == "programs" && path[2] == "detail" -> {
                val program = programs.firstOrNull { it.progId == path[1].toIntOrNull() } ?: return json("{}", 404)
                val genre = genres.first { it.id == program.genreId }
                json(gson.toJson(mapOf(
                    "description" to "${program.title} (${program.year}), shown on channel ${program.channelId}.",
                    "images" to listOf("${url.scheme}://${url.host}:${url.port}/mediateka/images/${program.progId}.png"),
                    "tags" to listOf(genre.name)
                )))
            }
            path == listOf("channels") -> json(gson.toJson(channels.map { (id, name) -> mapOf("id" to id, "name" to name) }))
            else -> null
        }
    }

    /** A program as the archive lists it, recorded two days before [now] for an hour and a half. */
    private fun programJson(program: StubProgram, now: Long): Map<String, Any> {
        val start = now - 2 * 24 * HOUR - program.progId % 10 * HOUR
        val json = mutableMapOf<String, Any>(
            "id" to program.progId,
            "prog_id" to program.progId,
            "title" to program.title,
            "start_at" to start,
            "stop_at" to start + 90 * 60,
            "imdb_rate" to program.imdb,
            "year" to program.year.toString(),
            "categoryId" to program.genreId,
            "detail" to "programs/${program.progId}/detail",
            "channel" to mapOf("id" to program.channelId, "name" to channels.first { it.first == program.channelId }.second)
        )
        if (program.seasons > 0) json["seasons"] = "seasons/${program.progId}"
        return json
    }
}
