package voicelive.server;

import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiLineVoice;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the backend's signalling server, beside ApiServer: a TCP server on a free loopback
 * port (set as voicelive.im_host / voicelive.im_port) speaking the line protocol of the socket
 * SDK's stand-in (SocketClient). A client signs in with the uid and token ApiServer gave it and
 * joins a room by its key, the room id; the room is then told onUserJoinRoom (each member gets the
 * room as it sees it), and onUserLeaveRoom when it leaves or drops. Every room change ApiServer
 * reports, and every push, goes to the room's clients as the IMRcv* message it means (layout:
 * IMRcvBase): a push's type is the callback's name, its data the argument list (an array) or the
 * one argument. Pushes typed "im" or "status" go, as that line, to the user their "uid" names.
 */
public class ImServer implements RoomEvents {
    private static final Gson gson = new Gson();

    private final ApiServer api;
    private final ServerSocket listener;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final Map<Long, Long> presenters = new ConcurrentHashMap<>();

    private static class Client {
        final Socket socket;
        final PrintWriter out;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
        volatile long uid;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        synchronized void send(JsonObject line) {
            out.println(line);
        }
    }

    /** Listens beside api, takes its room events, and points the app's settings at itself. */
    public static ImServer start(ApiServer api) throws IOException {
        return new ImServer(api);
    }

    private ImServer(ApiServer api) throws IOException {
        this.api = api;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        api.setRoomEvents(this);
        System.setProperty("voicelive.im_host", listener.getInetAddress().getHostAddress());
        System.setProperty("voicelive.im_port", String.valueOf(listener.getLocalPort()));
        Thread accept = new Thread(this::accept, "im-server");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        listener.close();
        for (Client client : clients) {
            client.socket.close();
        }
        System.clearProperty("voicelive.im_host");
        System.clearProperty("voicelive.im_port");
    }

    /** Whether the user's socket has joined the room, so that the room's messages reach it. */
    public boolean joined(long roomId, long uid) {
        for (Client client : clients) {
            if (client.uid == uid && client.rooms.contains(String.valueOf(roomId))) {
                return true;
            }
        }
        return false;
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Client client = new Client(listener.accept());
                Thread thread = new Thread(() -> serve(client), "im-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Client client) {
        clients.add(client);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String text; (text = in.readLine()) != null; ) {
                JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                String type = msg.get("type").getAsString();
                if (type.equals("login")) {
                    ApiServer.User user = api.user(msg.get("uid").getAsLong());
                    boolean ok = user != null && user.token != null && user.token.equals(msg.get("token").getAsString());
                    client.uid = ok ? user.uid : 0;
                    JsonObject reply = line("login");
                    reply.addProperty("ok", ok);
                    reply.addProperty("info", ok ? "" : "Token invalid");
                    client.send(reply);
                } else if (client.uid == 0) {
                    continue;
                } else if (type.equals("ping")) {
                    client.send(line("pong"));
                } else if (type.equals("join")) {
                    join(client, msg.get("room").getAsString());
                } else if (type.equals("leave")) {
                    leave(client, msg.get("room").getAsString());
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // the client dropped, or sent what is not this protocol: it is gone either way
        }
        clients.remove(client);
        for (String room : client.rooms) {
            leave(client, room);
        }
    }

    private void join(Client client, String room) {
        client.rooms.add(room);
        long roomId = Long.parseLong(room);
        if (api.joinRoom(roomId, client.uid) != null) {
            for (Client member : members(room)) {
                member.send(roomLine(roomId, "onUserJoinRoom", api.joinRoom(roomId, member.uid)));
            }
        }
    }

    private void leave(Client client, String room) {
        if (client.rooms.remove(room)) {
            long roomId = Long.parseLong(room);
            toRoom(roomId, "onUserLeaveRoom", api.leaveRoom(roomId, client.uid));
        }
    }

    @Override
    public void onRoomEvent(long roomId, String event, long uid, Object data) {
        if (event.equals("im") || event.equals("status")) {
            JsonObject line = gson.toJsonTree(data).getAsJsonObject();
            line.addProperty("type", event);
            for (Client client : clients) {
                if (client.uid == line.get("uid").getAsLong()) {
                    client.send(line);
                }
            }
            return;
        }
        ApiServer.Room room = api.room(roomId);
        switch (event) {
            case "liveRoomLock":
                toRoom(roomId, "onLiveLockStatusMsg", data);
                break;
            case "updateLiveBackground":
                toRoom(roomId, "onUserBackground", data);
                break;
            case "updateLiveTitle":
                toRoom(roomId, "onLiveTitleMsg", data);
                break;
            case "updateLiveRoomType":
                toRoom(roomId, "onUserUpLiveTypeExitRoom", data);
                break;
            case "buyVipSeat":
                toRoom(roomId, "onRoomVipSeats", (Object[]) data);
                break;
            case "leaveVoiceRoomOpt":
                toRoom(roomId, "onUserLeaveRoom", data);
                break;
            case "closeVoiceLive":
                toRoom(roomId, "onCloseLive", data);
                break;
            case "authUpAssistan":
                if (data instanceof ApiLineVoice) {
                    toRoom(roomId, "onVoiceLineRequset", data);
                    toRoom(roomId, "onVoiceLineNumber", room.waiting.size());
                } else {
                    toRoom(roomId, "onUpVoiceAssistan", data, uid);
                }
                break;
            case "dealUpAssistantAsk":
                if (data == null) {
                    JsonObject refused = roomLine(roomId, "refuseUpAstApply", room.vo.anchorId);
                    for (Client member : members(String.valueOf(roomId))) {
                        if (member.uid == uid) {
                            member.send(refused);
                        }
                    }
                } else {
                    toRoom(roomId, "agreeUpAstApply", uid);
                    toRoom(roomId, "onUpVoiceAssistan", data, uid);
                }
                toRoom(roomId, "onVoiceLineNumber", room.waiting.size());
                break;
            case "cancelUpAssistant":
                toRoom(roomId, "cancelApplyUp", uid);
                toRoom(roomId, "onVoiceLineNumber", room.waiting.size());
                break;
            case "authDownAssistant":
                toRoom(roomId, "downVoiceAssistan", data, uid);
                break;
            case "kickOutAssistan":
                toRoom(roomId, "kickOutAssistan", param(event, "uid"), data);
                break;
            case "lockAssistant":
                toRoom(roomId, "LockThisAssistan", param(event, "lock"), data);
                break;
            case "addNoTalking":
                toRoom(roomId, "offVolumn", data, param(event, "uid"));
                break;
            case "offVolumn":
                if (uid == room.vo.presenterAssistant.presenterUserId) {
                    toRoom(roomId, "hostOffVolumn", room.vo.presenterAssistant.onOffState);
                } else {
                    toRoom(roomId, "offVolumn", data, uid);
                }
                break;
            case "applyToBePresenter":
                long before = presenters.getOrDefault(roomId, room.vo.anchorId);
                presenters.put(roomId, uid);
                toRoom(roomId, "presenterChange", uid, before, data);
                break;
            case "downPresenter":
                // the holder hands the slot to nobody
                toRoom(roomId, "presenterChange", 0L, presenters.getOrDefault(roomId, room.vo.anchorId), data);
                presenters.put(roomId, 0L);
                break;
            case "sendSticker":
                if (data == room.vo.presenterAssistant) {
                    toRoom(roomId, "sendAnchorSticker", data);
                } else {
                    toRoom(roomId, "sendStricker", ((ApiUsersVoiceAssistan) data).no, room.vo.assistanList);
                }
                break;
            case "quitPK":
                toRoom(roomId, "quitPK", room.vo.assistanList, uid, data);
                break;
            default:
                toRoom(roomId, event, args(data));
        }
    }

    /** A push's argument list: an array is the list, anything else the one argument. */
    private static Object[] args(Object data) {
        if (data instanceof Object[]) {
            return (Object[]) data;
        }
        if (data instanceof JsonArray) {
            JsonArray array = (JsonArray) data;
            Object[] args = new Object[array.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = array.get(i);
            }
            return args;
        }
        return new Object[]{data};
    }

    /** A parameter of the API call being reported (ApiServer records it before answering). */
    private long param(String apiName, String key) {
        List<Map<String, String>> calls = api.received(apiName);
        return (long) Double.parseDouble(calls.get(calls.size() - 1).get(key));
    }

    private void toRoom(long roomId, String action, Object... args) {
        JsonObject line = roomLine(roomId, action, args);
        for (Client member : members(String.valueOf(roomId))) {
            member.send(line);
        }
    }

    private List<Client> members(String room) {
        List<Client> members = new ArrayList<>();
        for (Client client : clients) {
            if (client.rooms.contains(room)) {
                members.add(client);
            }
        }
        return members;
    }

    private static JsonObject roomLine(long roomId, String action, Object... args) {
        JsonObject line = IMRcvBase.message(action, args);
        line.addProperty("type", "room");
        line.addProperty("room", String.valueOf(roomId));
        return line;
    }

    private static JsonObject line(String type) {
        JsonObject line = new JsonObject();
        line.addProperty("type", type);
        return line;
    }
}
