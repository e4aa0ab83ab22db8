package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.lorranix.ngtv.kinozal.data.model.KinozalPosition
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The kinozal's local store: favourite videos and watched positions (percent), newest first, read
 * in pages of PAGE_SIZE starting at page 1. Each row keeps the video item as JSON; saving a video
 * again replaces its row, which moves it to the front. A series' episodes keep their own positions, and its watched
 * row the episode last played, with the title it played under.
 */
class KinozalDb(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE favorites (video_id INTEGER NOT NULL UNIQUE, video TEXT NOT NULL)")
        db.execSQL("CREATE TABLE watched (video_id INTEGER NOT NULL UNIQUE, video TEXT NOT NULL, progress INTEGER, " +
            "episode_id INTEGER, title TEXT)")
        db.execSQL("CREATE TABLE episodes (episode_id INTEGER NOT NULL UNIQUE, progress INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun getFavorites(page: Int): Single<List<KinozalPosition>> =
        Single.fromCallable { readPage("favorites", "NULL, NULL, NULL", page) }

    fun getWatched(page: Int): Single<List<KinozalPosition>> =
        Single.fromCallable { readPage("watched", "progress, episode_id, title", page) }

    fun isFavorite(videoId: Int): Single<Boolean> = Single.fromCallable {
        readableDatabase.rawQuery("SELECT 1 FROM favorites WHERE video_id = ?", arrayOf(videoId.toString()))
            .use { it.moveToFirst() }
    }

    fun addFavorite(videoItem: VideoItem): Completable = Completable.fromAction { save("favorites", videoItem, null) }

    fun removeFavorite(videoId: Int): Completable = Completable.fromAction {
        writableDatabase.delete("favorites", "video_id = ?", arrayOf(videoId.toString()))
    }

    /** Saves the video as watched with the share, the episode and title played, and the episode's own share when it is one. */
    fun savePosition(videoItem: VideoItem, progress: Int, episodeId: Int? = null, title: String? = null) = Completable.fromAction {
        save("watched", videoItem, progress, episodeId, title)
        if (episodeId != null) writableDatabase.insertWithOnConflict("episodes", null,
            ContentValues().apply { put("episode_id", episodeId); put("progress", progress) }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The share saved for a film, or for the episode when it is one; 0 when none is. */
    fun getPosition(videoId: Int, episodeId: Int?): Single<Int> = Single.fromCallable {
        val query = if (episodeId == null) "SELECT progress FROM watched WHERE video_id = ?"
        else "SELECT progress FROM episodes WHERE episode_id = ?"
        readableDatabase.rawQuery(query, arrayOf((episodeId ?: videoId).toString()))
            .use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else 0 }
    }

    private fun save(table: String, videoItem: VideoItem, progress: Int?, episodeId: Int? = null, title: String? = null) {
        val values = ContentValues().apply {
            put("video_id", videoItem.id)
            put("video", gson.toJson(videoItem, VideoItem::class.java))
            if (table == "watched") { put("progress", progress); put("episode_id", episodeId); put("title", title) }
        }
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun readPage(table: String, columns: String, page: Int): List<KinozalPosition> =
        readableDatabase.rawQuery(
            "SELECT video, $columns FROM $table ORDER BY rowid DESC LIMIT ? OFFSET ?",
            arrayOf(PAGE_SIZE.toString(), ((page - 1) * PAGE_SIZE).toString())
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                KinozalPosition(
                    gson.fromJson(it.getString(0), VideoItem::class.java),
                    if (it.isNull(1)) null else it.getInt(1),
                    if (it.isNull(2)) null else it.getInt(2),
                    it.getString(3)
                )
            }.toList()
        }

    companion object {
        const val NAME = "kinozal.db"
        const val VERSION = 1
        const val PAGE_SIZE = 24
    }
}
