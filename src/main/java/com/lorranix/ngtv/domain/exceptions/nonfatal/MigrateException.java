/*
 * Checked exception built only around a causing Throwable.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class MigrateException extends Exception {

    public MigrateException(Throwable e) {
        super(e);
    }
}
