/*
 * Checked exception created either bare or wrapping a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class CustomEpgDownloadException extends Exception {

    public CustomEpgDownloadException() {
    }

    public CustomEpgDownloadException(Throwable e) {
        super(e);
    }
}
