/*
 * Checked exception whose only constructor takes a message and no cause.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class NullReferenceException extends Exception {

    public NullReferenceException(String message) {
        super(message);
    }
}
