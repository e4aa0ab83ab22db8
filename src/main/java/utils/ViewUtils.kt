/*
 * Small view helpers: whether a view is in a window, hiding the soft keyboard through the view's
 * window token, and moving an EditText's cursor to the end.
 */
package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object ViewUtils {

    @JvmStatic
    fun isAttached(view: View): Boolean = view.isAttachedToWindow

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Keeps the cursor after the last character typed. */
    @JvmStatic
    fun updateInput(editText: EditText) {
        // An empty or null text puts the cursor at 0.
        editText.setSelection(editText.text?.length ?: 0)
    }
}
