// Stand-in for the YouMe IM SDK's callback interfaces (com.youme.imsdk.callback.YIMEventCallback);
// YIMClient (stand-in) calls them on the main thread.
package com.youme.imsdk.callback;

import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.internal.SendVoiceMsgInfo;

public interface YIMEventCallback {

    interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(int errorCode, T result);
    }

    interface OperationCallback {
        void onSuccess();

        void onFailed(int errorCode);
    }

    interface DownloadFileCallback {
        void onDownload(int errorCode, YIMMessage message, String savePath);
    }

    interface AudioMsgEventCallback {
        /** Recording stopped and the upload begins: the recognized text (none here), the file and its length. */
        void onStartSendAudioMessage(long requestID, int errorCode, String text, String filePath, int recordSeconds);

        void onSendAudioMessageStatus(int errorCode, SendVoiceMsgInfo info);
    }

    interface MessageEventCallback {
        /** Not called by the stand-in: messages are always received in full (onRecvMessage). */
        void onRecvNewMessage(int chatType, String targetID);

        void onRecvMessage(YIMMessage message);

        /** Not called by the stand-in: it has no speech recognition. */
        void onGetRecognizeSpeechText(int errorCode, long requestID, String text);

        /** Not called by the stand-in. */
        void onRecordVolume(float volume);
    }

    interface ReconnectCallback {
        void onStartReconnect();

        /** 0 when the connection to the IM service is back. */
        void onRecvReconnectResult(int result);
    }

    interface KickOffCallback {
        /** The same user logged in elsewhere; this client is logged out. */
        void onKickOff();
    }
}
