/*
 * Common base for playlist download failures, built with or without a cause.
 */
package com.lorranix.ngtv.domain.playlist.exception

abstract class DownloadPlaylistException : Exception {
  constructor() : super()
  constructor(cause: Throwable) : super(cause)

}
