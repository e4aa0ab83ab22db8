package stage

/**
 * A screen part that can be shown and hidden over playback. Parts that only open and close, or only
 * show, implement that pair; the other pair then follows it.
 */
interface StageView {

    val isVisible: Boolean
        get() = false

    val isLoading: Boolean
        get() = false

    fun isOpen(): Boolean = isVisible

    fun show() {}

    fun open() = show()

    fun close()

    fun setOnStageChangedListener(listener: OnStageChangedListener?)

    fun interface OnStageChangedListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
