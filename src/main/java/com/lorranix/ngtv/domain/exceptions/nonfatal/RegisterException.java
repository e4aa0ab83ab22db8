/*
 * Plain checked exception with no constructors or fields of its own.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class RegisterException extends Exception {
}
