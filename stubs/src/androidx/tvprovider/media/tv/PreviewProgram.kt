// Stand-in for androidx.tvprovider's PreviewProgram (the library is not served on Maven Central):
// a row of android.media.tv.TvContract.PreviewPrograms, with the members the app calls.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.content.Intent
import android.media.tv.TvContract.PreviewPrograms
import android.net.Uri

class PreviewProgram private constructor(private val values: ContentValues) {

    fun toContentValues(): ContentValues = ContentValues(values)

    class Builder {
        private val values = ContentValues()

        fun setChannelId(channelId: Long) = apply { values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId) }

        fun setType(type: Int) = apply { values.put(PreviewPrograms.COLUMN_TYPE, type) }

        fun setTitle(title: String?) = apply { values.put(PreviewPrograms.COLUMN_TITLE, title) }

        fun setDescription(description: String?) = apply { values.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description) }

        fun setPosterArtAspectRatio(ratio: Int) = apply { values.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio) }

        fun setPosterArtUri(uri: Uri?) = apply { values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri?.toString()) }

        fun setLogoUri(uri: Uri?) = apply { values.put(PreviewPrograms.COLUMN_LOGO_URI, uri?.toString()) }

        /** The intent that opens the app when the card is chosen, stored as its URI form. */
        fun setIntent(intent: Intent?) = apply {
            values.put(PreviewPrograms.COLUMN_INTENT_URI, intent?.toUri(Intent.URI_INTENT_SCHEME))
        }

        fun build() = PreviewProgram(ContentValues(values))
    }
}
