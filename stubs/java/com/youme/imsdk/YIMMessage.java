// Stand-in for the YouMe IM SDK's received message (com.youme.imsdk.YIMMessage), built by YIMClient
// (stand-in) from what the IM service (stubs/server, com.youme.imservice) delivers.
package com.youme.imsdk;

public class YIMMessage {
    private final long messageID;
    private final String senderID;
    private final int chatType;
    private final int messageType;
    private final Object messageBody;

    YIMMessage(long messageID, String senderID, int chatType, int messageType, Object messageBody) {
        this.messageID = messageID;
        this.senderID = senderID;
        this.chatType = chatType;
        this.messageType = messageType;
        this.messageBody = messageBody;
    }

    public long getMessageID() {
        return messageID;
    }

    public String getSenderID() {
        return senderID;
    }

    /** 1 = private chat. */
    public int getChatType() {
        return chatType;
    }

    /** 1 = text (body YIMMessageBodyText), 5 = voice (body YIMMessageBodyAudio). */
    public int getMessageType() {
        return messageType;
    }

    public Object getMessageBody() {
        return messageBody;
    }
}
