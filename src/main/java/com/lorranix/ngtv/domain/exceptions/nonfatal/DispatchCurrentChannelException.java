/*
 * Checked exception whose only constructor wraps a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class DispatchCurrentChannelException extends Exception {

    public DispatchCurrentChannelException(Throwable e) {
        super(e);
    }
}
