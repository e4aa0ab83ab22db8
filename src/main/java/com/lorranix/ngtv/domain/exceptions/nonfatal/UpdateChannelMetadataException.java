/*
 * Checked exception constructed only by wrapping a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class UpdateChannelMetadataException extends Exception {

    public UpdateChannelMetadataException(Throwable e) {
        super(e);
    }
}
