package com.talnevia.lizhichuxing.bean;

/**
 * A voice message: the recording on this device and its length in seconds.
 */
public class AudioMsgBody extends MsgBody {

    private String localPath;
    private long duration;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
