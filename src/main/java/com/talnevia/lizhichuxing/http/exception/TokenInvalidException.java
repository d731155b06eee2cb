package com.talnevia.lizhichuxing.http.exception;

/**
 * 账号过期
 */

public class TokenInvalidException extends RuntimeException {

}
