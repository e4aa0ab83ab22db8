package utils

import android.net.Uri

object UriUtils {

    /** A URI an image can be loaded from: a scheme and, for network schemes, a host. */
    @JvmStatic
    fun isValid(uri: Uri?): Boolean {
        val scheme = uri?.scheme ?: return false
        return when (scheme) {
            "http", "https" -> !uri.host.isNullOrEmpty()
            "file", "content", "android.resource" -> true
            else -> false
        }
    }
}
