/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.lorranix.ngtv.domain.exceptions;

public class HttpForbiddenException extends Exception {

}
