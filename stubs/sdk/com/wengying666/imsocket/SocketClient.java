package com.wengying666.imsocket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wengying666.imsocket.model.ImMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the signalling SDK's client (the SDK is not served). One JSON object per line over
 * TCP, its "type" naming it:
 * to the server   login {uid, token} · join {room} · leave {room} · ping;
 * from the server login {ok, info} · pong · room {room, ...} (handed whole to the receivers of
 * that key) · im {msgs: [ImMessage, ...]} · status {status, cid, target, group, info}.
 * Receivers are kept per key, several to a key, and each key is joined on the server as a room.
 * Callbacks run on the main thread. Silence for IDLE_MS, pings unanswered, ends the session idle;
 * the system property imsocket.idle_ms sets another time (a run that needs the idle end sooner).
 */
public class SocketClient {
    static final int PING_MS = 10000;
    static final int IDLE_MS = 30000;

    private final Map<String, List<IMReceiver>> receivers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Socket socket;
    private PrintWriter out;
    private boolean signedIn;
    volatile long lastActive;

    /** A session is open or opening (not closed, failed or dropped). */
    public synchronized boolean isAlive() {
        return socket != null;
    }

    public synchronized void addReceiver(String key, IMReceiver receiver) {
        List<IMReceiver> list = receivers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(key, list);
            if (signedIn) {
                send(line("join", key));
            }
        }
        list.add(receiver);
    }

    /** The key's receivers now (a copy). */
    public synchronized List<IMReceiver> getReceivers(String key) {
        List<IMReceiver> list = receivers.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Drops these receivers of the key; a key left with none is left on the server. */
    public synchronized void removeReceivers(String key, List<IMReceiver> gone) {
        List<IMReceiver> list = receivers.get(key);
        if (list != null && list.removeAll(gone) && list.isEmpty()) {
            removeReceiver(key);
        }
    }

    /** Drops every receiver of the key. */
    public synchronized void removeReceiver(String key) {
        if (receivers.remove(key) != null && signedIn) {
            send(line("leave", key));
        }
    }

    synchronized void connect(IGetSocketConfig config, SocketEventHandler handler) {
        close();
        Socket s = new Socket();
        socket = s;
        lastActive = System.currentTimeMillis();
        JsonObject login = line("login", null);
        login.addProperty("uid", config.getUid());
        login.addProperty("token", config.getToken());
        String host = config.getHost();
        int port = config.getPort();
        new Thread(() -> session(s, host, port, login, handler), "im-socket").start();
    }

    synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
        signedIn = false;
    }

    private void session(Socket s, String host, int port, JsonObject login, SocketEventHandler handler) {
        String reason = "closed by server";
        long idleMs = Long.getLong("imsocket.idle_ms", IDLE_MS);
        try {
            try {
                s.connect(new InetSocketAddress(host, port), PING_MS);
                s.setSoTimeout((int) Math.min(PING_MS, idleMs));
            } catch (IOException e) {
                if (end(s)) {
                    main.post(() -> handler.onIOConnect(e.toString()));
                }
                return;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                if (socket != s) {
                    return;
                }
                out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                send(login);
            }
            while (true) {
                String text;
                try {
                    text = in.readLine();
                } catch (SocketTimeoutException e) {
                    long idle = System.currentTimeMillis() - lastActive;
                    if (idle >= idleMs) {
                        if (end(s)) {
                            main.post(() -> handler.onSessionIdle(true, true, idle));
                        }
                        return;
                    }
                    synchronized (this) {
                        send(line("ping", null));
                    }
                    continue;
                }
                if (text == null) {
                    break;
                }
                lastActive = System.currentTimeMillis();
                receive(s, text, handler);
            }
        } catch (IOException e) {
            reason = e.toString();
        }
        String why = reason;
        if (end(s)) {
            main.post(() -> handler.onDisConnect(why));
        }
    }

    private void receive(Socket s, String text, SocketEventHandler handler) {
        try {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            switch (msg.get("type").getAsString()) {
                case "login":
                    if (msg.get("ok").getAsBoolean()) {
                        synchronized (this) {
                            if (socket != s) {
                                return;
                            }
                            signedIn = true;
                            for (String key : receivers.keySet()) {
                                send(line("join", key));
                            }
                        }
                        main.post(() -> handler.onConnect(true));
                    } else if (end(s)) {
                        String info = msg.get("info").getAsString();
                        main.post(() -> handler.onTokenInvalid(info));
                    }
                    break;
                case "room":
                    main.post(() -> deliver(msg));
                    break;
                case "im":
                    JsonArray msgs = msg.getAsJsonArray("msgs");
                    if (msgs.size() == 1) {
                        ImMessage imMessage = gson.fromJson(msgs.get(0), ImMessage.class);
                        main.post(() -> handler.onReceiveImMsg(imMessage));
                    } else if (msgs.size() > 1) {
                        main.post(handler::onReceiveManyImMsg);
                    }
                    break;
                case "status":
                    int status = msg.get("status").getAsInt();
                    long cid = msg.get("cid").getAsLong();
                    long target = msg.get("target").getAsLong();
                    boolean group = msg.get("group").getAsBoolean();
                    String info = msg.get("info").getAsString();
                    main.post(() -> handler.onImMsgStatusChange(status, cid, target, group, info));
                    break;
                case "pong":
                    break;
                default:
                    main.post(() -> handler.onDataErr(text));
            }
        } catch (RuntimeException e) {
            main.post(() -> handler.onDataErr(text));
        }
    }

    private void deliver(JsonObject msg) {
        List<IMReceiver> list;
        synchronized (this) {
            List<IMReceiver> keyed = receivers.get(msg.get("room").getAsString());
            if (keyed == null) {
                return;
            }
            list = new ArrayList<>(keyed);
        }
        for (IMReceiver receiver : list) {
            receiver.onReceive(msg);
        }
    }

    /** Ends the session if s is still the current one; false when it was replaced or closed. */
    private synchronized boolean end(Socket s) {
        if (socket != s) {
            return false;
        }
        close();
        return true;
    }

    private void send(JsonObject msg) {
        if (out != null) {
            out.println(msg);
        }
    }

    private static JsonObject line(String type, String room) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        if (room != null) {
            msg.addProperty("room", room);
        }
        return msg;
    }
}
