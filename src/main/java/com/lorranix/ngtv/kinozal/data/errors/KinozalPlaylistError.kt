package com.lorranix.ngtv.kinozal.data.errors

/**
 * The server refused the stream: the message and code of its first restriction.
 */
class KinozalPlaylistError(message: String?, val code: Int?) : Exception(message)
