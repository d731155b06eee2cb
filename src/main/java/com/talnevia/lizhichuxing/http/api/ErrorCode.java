/*
 * Server result codes; GsonResponseBodyConverter throws TokenInvalidException when a reply carries
 * TOKEN_INVALID.
 */
package com.talnevia.lizhichuxing.http.api;

/**
 * 网络错误码
 */

public class ErrorCode {
    public static final int TOKEN_INVALID = 1002;
}
