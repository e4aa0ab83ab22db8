/*
 * Checked exception whose single constructor wraps a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class UncaughtRxJavaException extends Exception {

    public UncaughtRxJavaException(Throwable e) {
        super(e);
    }
}
