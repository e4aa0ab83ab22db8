/*
 * Download failure that wraps a cause and keeps a private source type.
 */
package com.lorranix.ngtv.domain.playlist.exception

import com.lorranix.core.SourceType

class GeneralPlaylistDownloadException(throwable: Throwable, private val sourceType: SourceType) : DownloadPlaylistException(throwable) {
}
