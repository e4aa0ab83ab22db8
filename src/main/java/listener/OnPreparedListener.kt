package listener

/** VideoView tells it when the media is ready to play. */
fun interface OnPreparedListener {
    fun onPrepared()
}
