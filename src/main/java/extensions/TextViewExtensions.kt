package extensions

import android.widget.TextView

/** Shows the text, or hides the view when there is none. */
fun TextView.applyText(value: String?) {
    text = value
    visibility = if (value.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
}
