/*
 * Bare exception with no message or cause, outside the download-failure base.
 */
package com.lorranix.ngtv.domain.playlist.exception

class EmptyPlaylistException : Exception()
