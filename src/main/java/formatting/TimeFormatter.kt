package formatting

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats times and dates for the screens.
 */
object TimeFormatter {

    /** A duration as "m:ss", or "h:mm:ss" when it reaches an hour or forceHours is set; without seconds "h:mm". */
    @JvmStatic
    fun format(millis: Long, forceHours: Boolean, withSeconds: Boolean): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(Math.abs(millis))
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return when {
            !withSeconds -> String.format(Locale.US, "%d:%02d", hours, minutes)
            hours > 0 || forceHours -> String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else -> String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun restoreDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The short name of the day of the week. */
    @JvmStatic
    fun expandDay(millis: Long): String = restoreDate(millis, "EE")

    /** The full name of the day of the week. */
    @JvmStatic
    fun formatDay(millis: Long): String = restoreDate(millis, "EEEE")

    /** The time of day in the device's 12 or 24 hour format. */
    @JvmStatic
    fun parseDateTimeToTime(millis: Long, context: Context): String =
        DateFormat.getTimeFormat(context).format(Date(millis))
}
