// Stand-in for androidx.tvprovider's ChannelLogoUtils (the library is not served on Maven
// Central): copies a logo image into the provider's logo of a channel.
package androidx.tvprovider.media.tv

import android.content.Context
import android.media.tv.TvContract
import android.net.Uri

object ChannelLogoUtils {

    /** False when the logo can't be read or the provider takes no logo for the channel. */
    @JvmStatic
    fun storeChannelLogo(context: Context, channelId: Long, logoUri: Uri): Boolean = try {
        val resolver = context.contentResolver
        resolver.openInputStream(logoUri)!!.use { input ->
            resolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))!!.use { input.copyTo(it) }
        }
        true
    } catch (e: Exception) {
        false
    }
}
