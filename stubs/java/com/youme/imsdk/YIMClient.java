// Stand-in for the YouMe IM SDK's client (com.youme.imsdk.YIMClient), whose vendor jar and native
// libraries can't be had. It talks HTTP + JSON to the small IM service in stubs/server
// (com.youme.imservice.ImService), whose address it reads from the system property "youme.im.url"
// (default http://127.0.0.1:9190). Messages arrive by long polling; voice is recorded with
// MediaRecorder and played with MediaPlayer. Every callback runs on the main thread.
package com.youme.imsdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.SendMessage;
import com.youme.imsdk.internal.SendVoiceMsgInfo;
import com.youme.imsdk.internal.UserProfileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YIMClient {
    /** Error codes; 1 and 4-5 come from the IM service. */
    static final int OK = 0, NOT_LOGGED_IN = 1, NETWORK = 2, AUDIO = 3;

    private static final YIMClient INSTANCE = new YIMClient();

    public static class MessageSendStatus {
        private final int errorCode;

        MessageSendStatus(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private interface Reply {
        void on(int code, JsonObject reply);
    }

    private static class Wire {
        long id;
        String from, text;
        int chatType, type, seconds;

        YIMMessage toMessage() {
            Object body = type == 5 ? new YIMMessageBodyAudio(seconds) : new YIMMessageBodyText(text);
            return new YIMMessage(id, from, chatType, type, body);
        }
    }

    private final Gson gson = new Gson();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "yim-worker");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private String url;
    private String appKey;
    private volatile String userId;
    private volatile String token;
    private YIMEventCallback.ReconnectCallback reconnectCallback;
    private YIMEventCallback.KickOffCallback kickOffCallback;
    private YIMEventCallback.MessageEventCallback msgEventCallback;
    private MediaRecorder recorder;
    private File recordFile;
    private String recordTo;
    private int recordChatType;
    private String recordText;
    private long recordStart;
    private long requestId;
    private MediaPlayer player;

    public static YIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * appSecret and serverZone are not used in this stub. The SDK takes them to set up its link to
     * its service.
     */
    public int init(Context context, String appKey, String appSecret, int serverZone) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
        url = System.getProperty("youme.im.url", "http://127.0.0.1:9190");
        return OK;
    }

    public void registerReconnectCallback(YIMEventCallback.ReconnectCallback callback) {
        reconnectCallback = callback;
    }

    public void registerKickOffCallback(YIMEventCallback.KickOffCallback callback) {
        kickOffCallback = callback;
    }

    public void registerMsgEventCallback(YIMEventCallback.MessageEventCallback callback) {
        msgEventCallback = callback;
    }

    /**
     * The token argument is ignored in this stub: the password is always sent with an empty token.
     * The SDK can sign in with a token as well.
     */
    public void login(final String userID, String password, String token, final YIMEventCallback.ResultCallback<String> callback) {
        request("/login", body("user", userID, "token", "", "password", password, "appKey", appKey), (code, r) -> {
            if (code == OK) {
                userId = userID;
                this.token = r.get("token").getAsString();
                startPolling(this.token, r.get("cursor").getAsLong());
            }
            post(() -> {
                if (code == OK) callback.onSuccess(userID);
                else callback.onFailed(code, userID);
            });
        });
    }

    public void logout(YIMEventCallback.OperationCallback callback) {
        request("/logout", body(), (code, r) -> {
            token = null;
            done(callback, code);
        });
    }

    /** status 0 online, 1 offline. */
    public void switchUserStatus(String userID, int status, YIMEventCallback.OperationCallback callback) {
        request("/status", body("status", status), (code, r) -> done(callback, code));
    }

    public void setUserProfileInfo(YIMUserSettingInfo info, YIMEventCallback.OperationCallback callback) {
        request("/profile/set", body("nickName", info.nickName, "extraInfo", info.extraInfo), (code, r) -> done(callback, code));
    }

    public void getUserProfileInfo(String userID, final YIMEventCallback.ResultCallback<UserProfileInfo> callback) {
        request("/profile/get", body("target", userID), (code, r) -> {
            UserProfileInfo info = code == OK ? gson.fromJson(r.get("profile"), UserProfileInfo.class) : null;
            result(callback, code, info);
        });
    }

    public void getHistoryContact(final YIMEventCallback.ResultCallback<ArrayList<ContactsSessionInfo>> callback) {
        request("/contacts", body(), (code, r) -> {
            ArrayList<ContactsSessionInfo> contacts = code == OK ? gson.fromJson(r.get("contacts"),
                    new TypeToken<ArrayList<ContactsSessionInfo>>() { }.getType()) : null;
            result(callback, code, contacts);
        });
    }

    /** Deletes this user's history with targetID, except the given message ids; the other user's stays. */
    public int deleteSpecifiedHistoryMessage(String targetID, int chatType, long[] excludeMesList) {
        if (token == null) return NOT_LOGGED_IN;
        request("/delete", body("target", targetID, "keep", excludeMesList), null);
        return OK;
    }

    public void sendTextMessage(String recvID, int chatType, String text, String attachParam,
                                final YIMEventCallback.ResultCallback<SendMessage> callback) {
        request("/send", body("to", recvID, "chatType", chatType, "type", 1, "text", text, "attach", attachParam), (code, r) -> {
            SendMessage sent = gson.fromJson(r, SendMessage.class);
            sent.receiverID = recvID;
            result(callback, code, sent);
        });
    }

    /** Starts recording a voice message for recvID; no speech recognition here. */
    public MessageSendStatus startRecordAudioMessage(String recvID, int chatType, String extraText,
                                                     boolean recognizeText, boolean isOpenOnlyRecognizeText) {
        if (token == null) return new MessageSendStatus(NOT_LOGGED_IN);
        cancleAudioMessage();
        File dir = new File(context.getCacheDir(), "yim_audio");
        File file = new File(dir, System.currentTimeMillis() + ".m4a");
        MediaRecorder r = new MediaRecorder();
        try {
            dir.mkdirs();
            file.createNewFile();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            file.delete();
            return new MessageSendStatus(AUDIO);
        }
        recorder = r;
        recordFile = file;
        recordTo = recvID;
        recordChatType = chatType;
        recordText = extraText;
        recordStart = SystemClock.elapsedRealtime();
        return new MessageSendStatus(OK);
    }

    /** Stops the recording and sends it; a recording that can't be stopped (too short) is dropped. */
    public int stopAndSendAudioMessage(final YIMEventCallback.AudioMsgEventCallback callback) {
        if (recorder == null) return AUDIO;
        final int seconds = (int) Math.max(1, Math.round((SystemClock.elapsedRealtime() - recordStart) / 1000.0));
        final File file = recordFile;
        final String to = recordTo, text = recordText;
        final int chatType = recordChatType;
        final long id = ++requestId;
        boolean stopped = stopRecorder();
        if (!stopped) {
            file.delete();
            return AUDIO;
        }
        post(() -> callback.onStartSendAudioMessage(id, OK, "", file.getPath(), seconds));
        worker.execute(() -> {
            byte[] audio;
            try {
                audio = readFile(file);
            } catch (IOException e) {
                post(() -> callback.onSendAudioMessageStatus(AUDIO, null));
                return;
            }
            String data = Base64.encodeToString(audio, Base64.NO_WRAP);
            exchange("/send", body("to", to, "chatType", chatType, "type", 5, "text", text,
                    "seconds", seconds, "audio", data), (code, r) -> {
                SendVoiceMsgInfo info = new SendVoiceMsgInfo();
                info.messageID = code == OK ? r.get("messageID").getAsLong() : 0;
                info.receiverID = to;
                info.audioFilePath = file.getPath();
                info.audioTime = seconds;
                post(() -> callback.onSendAudioMessageStatus(code, info));
            });
        });
        return OK;
    }

    public int cancleAudioMessage() {
        if (recorder != null) {
            stopRecorder();
            recordFile.delete();
        }
        return OK;
    }

    public void downloadAudioMessage(long messageID, final String savePath, final YIMEventCallback.DownloadFileCallback callback) {
        request("/audio", body("id", messageID), (code, r) -> {
            int result = code;
            YIMMessage message = null;
            if (code == OK) {
                message = gson.fromJson(r.get("message"), Wire.class).toMessage();
                File file = new File(savePath);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(r.get("audio").getAsString(), Base64.NO_WRAP));
                } catch (IOException e) {
                    result = AUDIO;
                }
            }
            final int fr = result;
            final YIMMessage fm = message;
            post(() -> callback.onDownload(fr, fm, savePath));
        });
    }

    /** Plays a recording; the callback gets the path when it has played to the end. */
    public void startPlayAudio(final String path, final YIMEventCallback.ResultCallback<String> callback) {
        post(() -> {
            if (player != null) player.release();
            final MediaPlayer p = new MediaPlayer();
            player = p;
            p.setOnCompletionListener(mp -> {
                stopPlayer(p);
                callback.onSuccess(path);
            });
            p.setOnErrorListener((mp, what, extra) -> {
                stopPlayer(p);
                callback.onFailed(AUDIO, path);
                return true;
            });
            try {
                p.setDataSource(path);
                p.prepare();
                p.start();
            } catch (IOException | RuntimeException e) {
                stopPlayer(p);
                callback.onFailed(AUDIO, path);
            }
        });
    }

    private void stopPlayer(MediaPlayer p) {
        p.release();
        if (player == p) player = null;
    }

    private boolean stopRecorder() {
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void startPolling(final String session, final long cursor) {
        Thread t = new Thread(() -> poll(session, cursor), "yim-poll");
        t.setDaemon(true);
        t.start();
    }

    /** Long-polls the service for this session's messages until logout or kick-off; reports lost and regained links. */
    private void poll(String session, long after) {
        boolean lost = false;
        while (session.equals(token)) {
            JsonObject r;
            try {
                r = call("/poll", body("token", session, "after", after));
            } catch (IOException | RuntimeException e) {
                if (!lost && reconnectCallback != null) post(() -> reconnectCallback.onStartReconnect());
                lost = true;
                SystemClock.sleep(2000);
                continue;
            }
            if (lost && reconnectCallback != null) post(() -> reconnectCallback.onRecvReconnectResult(OK));
            lost = false;
            if (r.get("code").getAsInt() != OK) {
                if (session.equals(token)) {
                    token = null;
                    if (kickOffCallback != null) post(() -> kickOffCallback.onKickOff());
                }
                return;
            }
            for (JsonElement e : r.getAsJsonArray("messages")) {
                Wire w = gson.fromJson(e, Wire.class);
                after = Math.max(after, w.id);
                final YIMMessage m = w.toMessage();
                post(() -> {
                    if (msgEventCallback != null) msgEventCallback.onRecvMessage(m);
                });
            }
        }
    }

    private void done(final YIMEventCallback.OperationCallback callback, final int code) {
        if (callback == null) return;
        post(() -> {
            if (code == OK) callback.onSuccess();
            else callback.onFailed(code);
        });
    }

    private <T> void result(final YIMEventCallback.ResultCallback<T> callback, final int code, final T value) {
        post(() -> {
            if (code == OK) callback.onSuccess(value);
            else callback.onFailed(code, value);
        });
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs the call on the worker thread, in the order the calls were made; the reply runs there too. */
    private void request(final String path, final Map<String, Object> body, final Reply reply) {
        worker.execute(() -> exchange(path, body, reply));
    }

    private void exchange(String path, Map<String, Object> body, Reply reply) {
        JsonObject r;
        int code;
        try {
            r = call(path, body);
            code = r.get("code").getAsInt();
        } catch (IOException | RuntimeException e) {
            r = new JsonObject();
            code = NETWORK;
        }
        if (reply != null) reply.on(code, r);
    }

    private JsonObject call(String path, Map<String, Object> body) throws IOException {
        if (!body.containsKey("user")) body.put("user", userId);
        if (!body.containsKey("token")) body.put("token", token);
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(40000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, JsonObject.class);
            }
        } finally {
            c.disconnect();
        }
    }

    private static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static byte[] readFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int k = in.read(data, n, data.length - n);
                if (k < 0) break;
                n += k;
            }
        }
        return data;
    }
}
