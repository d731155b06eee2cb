// Stand-in for YouMe's IM cloud, which the YouMe IM SDK stand-in (stubs/java/com/youme/imsdk/YIMClient)
// talks to: a small HTTP + JSON service on this machine that logs users in (one session each; a new
// login kicks the old one off), keeps their profiles and online state, carries text and voice messages
// between them (delivered by long polling, kept while the receiver is away), and keeps each user's
// history for the contact list. Everything is held in memory.
// Run it: ImService.main [port] (default 9190). Tests: ImService.start() takes a free port and sets
// the system property youme.im.url; sendText/sendVoice/setProfile act as a second user, received
// reads what a user was sent.
package com.youme.imservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ImService {
    static final int OK = 0, NOT_LOGGED_IN = 1, WRONG_PASSWORD = 4, NOT_FOUND = 5;
    static final long POLL_MILLIS = 20000;

    /** A message as stored and delivered; audio (voice only) is fetched on its own. */
    public static class Msg {
        public long id;
        public String from, to, text, attach;
        /** chatType 1 = private; type 1 = text, 5 = voice; seconds = voice length; time in ms. */
        public int chatType, type, seconds;
        public long time;
        public transient byte[] audio;
    }

    private static class User {
        String password, token, nickName = "", extraInfo = "";
        int status = 1;
        long cursor;
        final Set<Long> hidden = new HashSet<>();
    }

    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final HttpServer server;

    public ImService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "im-service");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a service on a free port and points the SDK stand-in at it (system property youme.im.url). */
    public static ImService start() throws IOException {
        ImService s = new ImService(0);
        System.setProperty("youme.im.url", s.url());
        return s;
    }

    public static void main(String[] args) throws IOException {
        ImService s = new ImService(args.length > 0 ? Integer.parseInt(args[0]) : 9190);
        System.out.println("IM service at " + s.url() + " (set -Dyoume.im.url=" + s.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sends a text message as user from (the user needs no login). */
    public Msg sendText(String from, String to, String text) {
        return send(from, to, 1, 1, text, "", 0, null);
    }

    /** Sends a voice message of the given length as user from. */
    public Msg sendVoice(String from, String to, byte[] audio, int seconds) {
        return send(from, to, 1, 5, "", "", seconds, audio);
    }

    /** Sets a user's profile as the SDK's setUserProfileInfo and switchUserStatus would. */
    public synchronized void setProfile(String userId, String nickName, String extraInfo, boolean online) {
        User u = user(userId);
        u.nickName = nickName;
        u.extraInfo = extraInfo;
        u.status = online ? 0 : 1;
    }

    /** Every message sent to the user, oldest first. */
    public synchronized List<Msg> received(String userId) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) if (m.to.equals(userId)) list.add(m);
        return list;
    }

    private synchronized Msg send(String from, String to, int chatType, int type, String text, String attach, int seconds, byte[] audio) {
        user(from);
        user(to);
        Msg m = new Msg();
        m.id = messages.size() + 1;
        m.from = from;
        m.to = to;
        m.chatType = chatType;
        m.type = type;
        m.text = text;
        m.attach = attach;
        m.seconds = seconds;
        m.audio = audio;
        m.time = System.currentTimeMillis();
        messages.add(m);
        notifyAll();
        return m;
    }

    private User user(String id) {
        return users.computeIfAbsent(id, k -> new User());
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            reply = handle(ex.getRequestURI().getPath(), gson.fromJson(in, JsonObject.class));
        } catch (InterruptedException | RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private synchronized JsonObject handle(String path, JsonObject in) throws InterruptedException {
        String id = str(in, "user");
        if (path.equals("/login")) {
            User u = user(id);
            if (u.password == null) u.password = str(in, "password");
            else if (!u.password.equals(str(in, "password"))) return reply(WRONG_PASSWORD);
            u.token = UUID.randomUUID().toString();
            u.status = 0;
            notifyAll();
            JsonObject r = reply(OK);
            r.addProperty("token", u.token);
            r.addProperty("cursor", u.cursor);
            return r;
        }
        User u = users.get(id);
        String token = str(in, "token");
        if (u == null || u.token == null || !u.token.equals(token)) return reply(NOT_LOGGED_IN);
        JsonObject r = reply(OK);
        switch (path) {
            case "/logout":
                u.token = null;
                u.status = 1;
                notifyAll();
                break;
            case "/status":
                u.status = in.get("status").getAsInt();
                break;
            case "/profile/set":
                if (str(in, "nickName") != null) u.nickName = str(in, "nickName");
                if (str(in, "extraInfo") != null) u.extraInfo = str(in, "extraInfo");
                break;
            case "/profile/get": {
                String target = str(in, "target");
                User t = users.get(target);
                if (t == null) return reply(NOT_FOUND);
                JsonObject p = new JsonObject();
                p.addProperty("userID", target);
                p.addProperty("nickName", t.nickName);
                p.addProperty("onlineState", t.token == null ? 1 : t.status);
                p.addProperty("sex", 0);
                p.addProperty("extraInfo", t.extraInfo);
                r.add("profile", p);
                break;
            }
            case "/contacts": {
                JsonArray contacts = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg m = messages.get(i);
                    String other = m.from.equals(id) ? m.to : m.to.equals(id) ? m.from : null;
                    if (other == null || u.hidden.contains(m.id) || !seen.add(other)) continue;
                    JsonObject c = new JsonObject();
                    c.addProperty("strContactID", other);
                    c.addProperty("iCreateTime", (int) (m.time / 1000));
                    contacts.add(c);
                }
                r.add("contacts", contacts);
                break;
            }
            case "/delete": {
                String target = str(in, "target");
                Set<Long> keep = new HashSet<>();
                if (in.get("keep") instanceof JsonArray) for (JsonElement e : in.getAsJsonArray("keep")) keep.add(e.getAsLong());
                for (Msg m : messages) {
                    boolean between = m.from.equals(id) && m.to.equals(target) || m.from.equals(target) && m.to.equals(id);
                    if (between && !keep.contains(m.id)) u.hidden.add(m.id);
                }
                break;
            }
            case "/send": {
                String to = str(in, "to");
                if (to == null || to.isEmpty()) return reply(NOT_FOUND);
                String audio = str(in, "audio");
                Msg m = send(id, to, in.get("chatType").getAsInt(), in.get("type").getAsInt(), str(in, "text"), str(in, "attach"),
                        in.has("seconds") ? in.get("seconds").getAsInt() : 0, audio == null ? null : Base64.getDecoder().decode(audio));
                r.addProperty("messageID", m.id);
                r.addProperty("sendTime", (int) (m.time / 1000));
                break;
            }
            case "/audio": {
                long msgId = in.get("id").getAsLong();
                Msg m = msgId >= 1 && msgId <= messages.size() ? messages.get((int) msgId - 1) : null;
                if (m == null || m.audio == null || !(m.to.equals(id) || m.from.equals(id))) return reply(NOT_FOUND);
                r.add("message", gson.toJsonTree(m));
                r.addProperty("audio", Base64.getEncoder().encodeToString(m.audio));
                break;
            }
            case "/poll": {
                long after = in.get("after").getAsLong();
                u.cursor = Math.max(u.cursor, after);
                long end = System.currentTimeMillis() + POLL_MILLIS;
                JsonArray list = new JsonArray();
                while (true) {
                    for (Msg m : messages) if (m.id > after && m.to.equals(id)) list.add(gson.toJsonTree(m));
                    long left = end - System.currentTimeMillis();
                    if (list.size() > 0 || left <= 0) break;
                    wait(left);
                    if (!token.equals(u.token)) return reply(NOT_LOGGED_IN);
                }
                r.add("messages", list);
                break;
            }
            default:
                return reply(NOT_FOUND);
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject reply(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        return r;
    }
}
