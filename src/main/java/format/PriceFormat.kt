package format

import java.util.Locale

/** A price as shown to the user: whole amounts without decimals, others with two ("129", "0.99"). */
fun Float.formatPrice(): String =
    if (this % 1f == 0f) toInt().toString() else String.format(Locale.US, "%.2f", this)
