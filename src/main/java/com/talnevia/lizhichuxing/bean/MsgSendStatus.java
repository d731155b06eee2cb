/*
 * Four send states for a message: DEFAULT, SENDING, FAILED and SENT.
 */
package com.talnevia.lizhichuxing.bean;

import java.io.Serializable;

public enum MsgSendStatus implements Serializable {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
