package utils

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale

/**
 * Text helpers shared by the app.
 */
object Strings {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** A one-way SHA-256 digest in hex, so stored secrets such as the parental PIN are not kept as typed. */
    @JvmStatic
    fun encode(text: String?): String? = text?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) }
    }

    /** Form-encodes the pairs, as a POST body: "a=1&b=2". */
    @JvmStatic
    fun mapToString(map: Map<String, String>): String =
        map.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun toDisplayText(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
