/*
 * Six message kinds: text, audio, video, image, file and location.
 */
package com.talnevia.lizhichuxing.bean;

import java.io.Serializable;

public enum MsgType implements Serializable {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
