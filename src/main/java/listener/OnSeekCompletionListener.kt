package listener

/** VideoView tells it when a seek has finished. */
fun interface OnSeekCompletionListener {
    fun onSeekCompletion()
}
