package com.talnevia.lizhichuxing.bean;

/**
 * The envelope of every API answer: success, code (200 = OK, 401 = not logged in) and message.
 * Response beans extend it with their own data.
 */
public class BaseBean {

    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
