package com.talnevia.lizhichuxing.bean;

/**
 * The text of a chat message.
 */
public class TextMsgBody extends MsgBody {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
