/*
 * Plain checked exception; it carries no message, cause or fields.
 */
package com.lorranix.ngtv.domain.exceptions.nonfatal;

public class AuthException extends Exception {
}
