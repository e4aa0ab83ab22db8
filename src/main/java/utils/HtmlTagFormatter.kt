package utils

import android.text.Html
import android.text.Spanned

/**
 * Small HTML helpers for texts with colored parts and for phone numbers.
 */
class HtmlTagFormatter {

    /** The opening and closing font tags of a color, for use as format arguments. */
    fun getColorTags(color: String): Array<String> = arrayOf("<font color='$color'>", "</font>")

    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** A twelve-digit number as "+38 (050) 123-45-67". */
    fun format(phone: Any?): String {
        val digits = phone.toString()
        return "+${digits.substring(0, 2)} (${digits.substring(2, 5)}) ${digits.substring(5, 8)}-" +
            "${digits.substring(8, 10)}-${digits.substring(10, 12)}"
    }
}
