/*
 * Checked exception built only by wrapping a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class ClearingPlaylistException extends Exception {

    public ClearingPlaylistException(Throwable e) {
        super(e);
    }
}
