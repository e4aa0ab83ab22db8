/*
 * Download failure with no cause and no message of its own.
 */
package com.lorranix.ngtv.domain.playlist.exception

class OpenPlaylistFileException : DownloadPlaylistException() {
}
