package listener

/** VideoView tells it when the media has played to its end. */
fun interface OnCompletionListener {
    fun onCompletion()
}
