/*
 * Checked exception that is created bare or with a wrapped causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class DefaultPlaylistDownloadException extends Exception {

    public DefaultPlaylistDownloadException() {
    }

    public DefaultPlaylistDownloadException(Throwable e) {
        super(e);
    }
}
