/*
 * Unchecked exception with only the default constructor and no extra state.
 */
package com.talnevia.lizhichuxing.http.exception;

public class ApiException extends RuntimeException {
}
