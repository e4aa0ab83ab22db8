// Stand-in for androidx.tvprovider's Channel (the library is not served on Maven Central): a row
// of android.media.tv.TvContract.Channels, with the members the app calls.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.media.tv.TvContract

class Channel private constructor(private val values: ContentValues) {

    val id: Long
        get() = values.getAsLong(TvContract.Channels._ID) ?: -1L

    val displayName: String?
        get() = values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME)

    val type: String?
        get() = values.getAsString(TvContract.Channels.COLUMN_TYPE)

    /** The values that were set, ready for an insert or an update of the provider. */
    fun toContentValues(): ContentValues = ContentValues(values).apply { remove(TvContract.Channels._ID) }

    class Builder {
        private val values = ContentValues()

        fun setType(type: String?) = apply { values.put(TvContract.Channels.COLUMN_TYPE, type) }

        fun setDisplayName(displayName: String?) = apply { values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName) }

        fun build() = Channel(ContentValues(values))
    }

    companion object {
        @JvmField
        val PROJECTION = arrayOf(
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_TYPE
        )

        @JvmStatic
        fun fromCursor(cursor: Cursor): Channel {
            val values = ContentValues()
            PROJECTION.forEach { column ->
                val index = cursor.getColumnIndex(column)
                if (index >= 0 && !cursor.isNull(index)) {
                    if (column == TvContract.Channels._ID) values.put(column, cursor.getLong(index))
                    else values.put(column, cursor.getString(index))
                }
            }
            return Channel(values)
        }
    }
}
