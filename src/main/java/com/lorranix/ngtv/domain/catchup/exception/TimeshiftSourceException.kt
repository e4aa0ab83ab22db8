package com.lorranix.ngtv.domain.catchup.exception

/** No archive to play: the server's error code, when it sent one, and why. */
class TimeshiftSourceException(val errorCode: Int? = null, message: String? = null) : Exception(message)
