/*
 * Checked exception, constructed bare or around a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class DefaultEpgDownloadException extends Exception {

    public DefaultEpgDownloadException() {
    }

    public DefaultEpgDownloadException(Throwable e) {
        super(e);
    }
}
