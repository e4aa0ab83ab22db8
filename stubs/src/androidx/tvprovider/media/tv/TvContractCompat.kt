// Stand-in for androidx.tvprovider's TvContractCompat (the library is not served on Maven Central):
// the members the app calls, handing on to the platform's android.media.tv.TvContract.
package androidx.tvprovider.media.tv

import android.content.Context
import android.media.tv.TvContract
import android.net.Uri

object TvContractCompat {

    object Channels {
        @JvmField
        val CONTENT_URI: Uri = TvContract.Channels.CONTENT_URI
        const val TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW
    }

    object PreviewPrograms {
        @JvmField
        val CONTENT_URI: Uri = TvContract.PreviewPrograms.CONTENT_URI
    }

    @JvmStatic
    fun buildChannelUri(channelId: Long): Uri = TvContract.buildChannelUri(channelId)

    @JvmStatic
    fun buildPreviewProgramUri(previewProgramId: Long): Uri = TvContract.buildPreviewProgramUri(previewProgramId)

    /** Asks the system to show the app's preview channel on the home screen. */
    @JvmStatic
    fun requestChannelBrowsable(context: Context, channelId: Long) {
        TvContract.requestChannelBrowsable(context, channelId)
    }
}
