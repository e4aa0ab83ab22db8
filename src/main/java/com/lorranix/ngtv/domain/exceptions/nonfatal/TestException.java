package com.lorranix.ngtv.domain.exceptions.nonfatal;

/**
 * Plain checked exception; it declares no constructors or fields.
 */
public class TestException extends Exception {
}
