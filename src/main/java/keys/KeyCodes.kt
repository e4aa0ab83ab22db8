package keys

import android.view.KeyEvent

/**
 * Remote control key groups.
 */
object KeyCodes {

    /** The D-pad's click keys: center, and enter on remotes and keyboards. */
    @JvmStatic
    fun isDpadKey(keyCode: Int): Boolean = keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
        keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
}
