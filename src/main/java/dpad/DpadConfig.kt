package dpad

/**
 * How a DpadRecyclerView lays out and moves focus: wrap-around, columns, the scale of the focused
 * item, the focus mode and whether D-pad handling is on.
 */
class DpadConfig {
    var isCircular = false
        private set
    var columns = 1
        private set
    var focusScale = 0f
        private set
    var mode = 0
        private set
    var isEnabled = true
        private set

    fun circular(circular: Boolean) = apply { isCircular = circular }

    fun columns(columns: Int) = apply { this.columns = columns }

    fun focusScale(scale: Float) = apply { focusScale = scale }

    fun setMode(mode: Int) = apply { this.mode = mode }

    fun setEnabled(enabled: Boolean) = apply { isEnabled = enabled }
}
