// Stand-in for the YouMe IM SDK's sent-text result (com.youme.imsdk.internal.SendMessage).
package com.youme.imsdk.internal;

public class SendMessage {
    public long messageID;
    public String receiverID;
    /** Unix seconds. */
    public int sendTime;
}
