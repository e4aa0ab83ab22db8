package formatting

import java.util.Locale

/**
 * Shows a device id in groups of four, upper case, so it can be read out to support.
 */
object DeviceTextFormatter {

    @JvmStatic
    fun formatUniq(uniq: String): String = uniq.uppercase(Locale.ROOT).chunked(4).joinToString(" ")

    @JvmStatic
    fun format(uniq: String): String = formatUniq(uniq)
}
