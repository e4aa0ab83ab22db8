package listener

import androidx.media3.common.PlaybackException

/** VideoView tells it when the player fails. */
fun interface OnErrorListener {
    fun onError(error: PlaybackException)
}
