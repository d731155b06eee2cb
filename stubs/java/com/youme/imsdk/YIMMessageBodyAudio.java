// Stand-in for the YouMe IM SDK's voice message body (com.youme.imsdk.YIMMessageBodyAudio); the
// recording itself is fetched with YIMClient.downloadAudioMessage.
package com.youme.imsdk;

public class YIMMessageBodyAudio {
    private final int audioTime;

    YIMMessageBodyAudio(int audioTime) {
        this.audioTime = audioTime;
    }

    /** Length of the recording in seconds. */
    public int getAudioTime() {
        return audioTime;
    }
}
