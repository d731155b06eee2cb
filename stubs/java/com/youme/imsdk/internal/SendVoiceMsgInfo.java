// Stand-in for the YouMe IM SDK's sent-voice result (com.youme.imsdk.internal.SendVoiceMsgInfo).
package com.youme.imsdk.internal;

public class SendVoiceMsgInfo {
    public long messageID;
    public String receiverID;
    public String audioFilePath;
    public int audioTime;
}
