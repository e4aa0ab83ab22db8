/*
 * Checked exception that can be thrown bare or with a wrapped causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class CustomPlaylistDownloadException extends Exception {

    public CustomPlaylistDownloadException() {
    }

    public CustomPlaylistDownloadException(Throwable e) {
        super(e);
    }
}
