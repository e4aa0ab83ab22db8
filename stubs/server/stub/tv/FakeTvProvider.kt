/*
 * Selection, arguments and sort order are ignored here, unlike the platform's TV provider: all
 * rows by _id, or the URI's row.
 */
package stub.tv

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * Stand-in for the Android TV host's TV provider (android.media.tv.TvContract): the channels and
 * preview programs the app writes for the TV home screen, kept in an in-memory database. Tests
 * register it under TvContract.AUTHORITY.
 */
class FakeTvProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, type TEXT)")
        db.execSQL(
            "CREATE TABLE preview_program (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, type INTEGER, title TEXT, " +
                "short_description TEXT, poster_art_aspect_ratio INTEGER, poster_art_uri TEXT, logo_uri TEXT, intent_uri TEXT)"
        )
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[0]

    private fun id(uri: Uri) = uri.pathSegments.getOrNull(1)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        if (id(uri) == null) db.query(table(uri), projection, null, null, null, null, "_id")
        else db.query(table(uri), projection, "_id = ?", arrayOf(id(uri)), null, null, null)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update(table(uri), values, "_id = ?", arrayOf(id(uri)))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = db.delete(table(uri), "_id = ?", arrayOf(id(uri)))

    /**
     * Null here; the platform's provider gives MIME types.
     */
    override fun getType(uri: Uri): String? = null
}
