package listener

/** VideoView tells it how full the buffer is and when buffering starts and ends. */
interface OnBufferUpdateListener {
    /** The buffered share of the media, in percent, every second while it plays. */
    fun onBufferUpdate(percent: Int)

    fun onBufferingStart()

    /** How long the buffering took, in milliseconds. */
    fun onBufferingEnd(durationMs: Long)
}
