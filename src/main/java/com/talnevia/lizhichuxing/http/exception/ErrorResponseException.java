/*
 * Unchecked exception carrying no message or fields; only its type distinguishes it.
 */
package com.talnevia.lizhichuxing.http.exception;

public class ErrorResponseException extends RuntimeException {
}
