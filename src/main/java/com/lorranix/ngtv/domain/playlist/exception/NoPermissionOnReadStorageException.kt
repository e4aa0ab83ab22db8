/*
 * Download failure whose message is always its own simple class name.
 */
package com.lorranix.ngtv.domain.playlist.exception

class NoPermissionOnReadStorageException : DownloadPlaylistException() {
  override val message: String
    get() = "NoPermissionOnReadStorageException"
}
