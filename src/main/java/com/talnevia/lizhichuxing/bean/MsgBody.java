package com.talnevia.lizhichuxing.bean;

import java.io.Serializable;

/**
 * The content of a chat Message: TextMsgBody or AudioMsgBody.
 */
public class MsgBody implements Serializable {
}
