package voicelive.server;

import com.britevan.buscommon.model.ApiUserBasicInfo;
import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.model.LiveRtcToken;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.buslivebas.model.AppLiveEffectVO;
import com.britevan.busvoicelive.entity.AppStricker;
import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.libuser.model.ApiLineVoice;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.libuser.model.AppStrickerVO;
import com.britevan.libuser.model.PkUserVoiceAssistan;
import com.britevan.libuser.model.VipPrivilegeDto;
import com.britevan.libuser.model.VoicePkVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import frame.net.api.http.HttpRet;

/**
 * Stands in for the app's backend HTTP API (and the upload store): the JDK's HTTP server on a free
 * loopback port, answering every /api/... path the controllers call from a small in-memory state
 * seeded from seed.json beside this file. Replies are the {code, msg, data} envelope of
 * frame.net.api.http.HttpRet. Users start with no gold: pay calls answer unpaid until topUp.
 */
public class ApiServer {
    private static final Gson gson = new Gson();
    private static final int SEATS = 8;

    static class User {
        long uid;
        String username, avatar, liveThumb, voiceThumb, token;
        int sex, nobleBarrage;
        double gold;
        List<Long> follows = new ArrayList<>();
    }

    static class Room {
        AppJoinRoomVO vo;
        List<ApiLineVoice> waiting = new ArrayList<>();
        int autoUp;
        int pkType;
        Room pkWith;
        Map<Long, Double> given = new HashMap<>();
    }

    static class Seed {
        List<User> users;
        List<AppJoinRoomVO> rooms;
        Map<Long, String> notices;
        Map<Long, List<ApiUsersLiveWish>> wishes;
        Map<Long, List<GuardUserVO>> guards;
        List<AppVoiceThumb> backgrounds;
        List<AppStricker> stickers;
        List<AppLiveEffectVO> effects;
        List<JsonObject> roomTypes, appealTypes, shortVideoAppealTypes;
        int freeWatchTime;
    }

    private final HttpServer server;
    private final String url;
    private final Seed seed;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 2001;
    private volatile RoomEvents events = (roomId, event, uid, data) -> { };

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", url), Seed.class);
        }
        for (User user : seed.users) {
            users.put(user.uid, user);
        }
        for (AppJoinRoomVO room : seed.rooms) {
            open(users.get(room.anchorId), room.title, room.roomType, room.roomTypeVal);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** The signalling side's hook: told of every room change and push. */
    public void setRoomEvents(RoomEvents events) {
        this.events = events;
    }

    /** A test's own top-up: the user can then pay. */
    public synchronized void topUp(long uid, double gold) {
        users.get(uid).gold += gold;
    }

    /** What the server would send on its own (timers, other users' gifts, PK results). */
    public void push(long roomId, String event, Object data) {
        events.onRoomEvent(roomId, event, 0, data);
    }

    /** A copy of the room's PK as that room sees it (null if none), for a run's pushes of what follows. */
    public synchronized VoicePkVO pkOf(long roomId) {
        Room room = rooms.get(roomId);
        return room == null || room.vo.voicePkVO == null ? null : gson.fromJson(gson.toJson(room.vo.voicePkVO), VoicePkVO.class);
    }

    /** The parameters of every call of the API named, in order. */
    public synchronized List<Map<String, String>> received(String api) {
        return new ArrayList<>(received.getOrDefault(api, new ArrayList<>()));
    }

    /** For the signalling side (ImServer). */
    synchronized Room room(long roomId) {
        return rooms.get(roomId);
    }

    synchronized User user(long uid) {
        return users.get(uid);
    }

    public synchronized long userId(String username) {
        User user = byName(username);
        return user != null ? user.uid : 0;
    }

    /** A user enters a room (over the signalling socket): the room as that user sees it. */
    public synchronized AppJoinRoomVO joinRoom(long roomId, long uid) {
        Room room = rooms.get(roomId);
        User user = users.get(uid);
        if (room == null || user == null) {
            return null;
        }
        if (uid != room.vo.anchorId && find(room.vo.userList, uid) == null) {
            ApiUserBasicInfo viewer = new ApiUserBasicInfo();
            viewer.uid = uid;
            room.vo.userList.add(viewer);
            room.vo.watchNumber = room.vo.userList.size();
        }
        AppJoinRoomVO view = gson.fromJson(gson.toJson(room.vo), AppJoinRoomVO.class);
        view.isFollow = users.get(uid).follows.contains(room.vo.anchorId) ? 1 : 0;
        view.role = uid == room.vo.anchorId ? 3 : 1;
        // A viewer of a charged room watches free for a while before paying.
        view.freeWatchTime = uid != room.vo.anchorId && room.vo.roomType != 0 ? seed.freeWatchTime : 0;
        return view;
    }

    public synchronized ApiLeaveRoom leaveRoom(long roomId, long uid) {
        Room room = rooms.get(roomId);
        ApiLeaveRoom left = new ApiLeaveRoom();
        left.uid = uid;
        if (room != null) {
            room.vo.userList.remove(find(room.vo.userList, uid));
            room.vo.watchNumber = room.vo.userList.size();
            room.waiting.removeIf(line -> line.uid == uid);
            ApiUsersVoiceAssistan seat = seatOf(room, uid);
            if (seat != null) {
                clear(seat);
            }
            left.watchNumber = room.vo.watchNumber;
        }
        return left;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] reply;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/files/")) {
            synchronized (this) {
                reply = files.get(path.substring(7));
            }
            // the seed's media (sound effects) lie in files/ beside it
            InputStream seeded = reply == null && path.matches("/files/[\\w.-]+") ? ApiServer.class.getResourceAsStream(path.substring(1)) : null;
            if (seeded != null) {
                try (InputStream in = seeded) {
                    reply = in.readAllBytes();
                }
            }
            type = "application/octet-stream";
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else if (path.equals("/upload")) {
            reply = json(ok(upload(exchange.getRequestHeaders().getFirst("Content-Type"), body, query.get("name"))));
        } else if (path.equals("/push")) {
            push(Long.parseLong(query.get("roomId")), query.get("type"), JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            reply = json(ok(null));
        } else {
            Map<String, String> params = form(new String(body, StandardCharsets.UTF_8));
            params.putAll(query);
            reply = json(answer(path.substring(path.lastIndexOf('/') + 1), params));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Stores a raw body or the first part of a multipart body; returns the URL it is served at. */
    private synchronized String upload(String contentType, byte[] body, String name) {
        if (contentType != null && contentType.startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
            int nameAt = text.indexOf("filename=\"", text.indexOf(boundary));
            if (name == null && nameAt >= 0 && nameAt < start) {
                name = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
            }
            body = text.substring(start, text.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        }
        name = (nextId++) + "-" + (name != null ? name.replaceAll("[^A-Za-z0-9._-]", "_") : "file");
        files.put(name, body);
        return url + "/files/" + name;
    }

    private synchronized HttpRet<Object> answer(String api, Map<String, String> p) {
        received.computeIfAbsent(api, k -> new ArrayList<>()).add(p);
        if (api.equals("login")) {
            User user = byName(p.get("username"));
            if (user == null) {
                return ret(0, "No such user: " + p.get("username"), null);
            }
            user.token = UUID.randomUUID().toString();
            ApiUserInfo info = new ApiUserInfo();
            info.uid = user.uid;
            info.token = user.token;
            info.username = user.username;
            info.liveThumb = user.liveThumb;
            return ok(info);
        }
        User me = users.get(num(p, "_uid_"));
        if (me == null || me.token == null || !me.token.equals(p.get("_token_"))) {
            return ret(0, "Please sign in", null);
        }
        Room room = rooms.get(num(p, "roomId"));
        ApiUsersVoiceAssistan seat;
        HttpNone none = new HttpNone();
        if (LiveCommonApi.API.contains(api)) return LiveCommonApi.answer(this, api, p, me, users, rooms, seed.notices, seed.roomTypes, events);
        switch (api) {
            case "setAtten":
                me.follows.remove((Long) num(p, "touid"));
                if (num(p, "type") == 1) {
                    me.follows.add(num(p, "touid"));
                }
                return ok(none);
            case "userUpdate":
                me.username = p.getOrDefault("username", me.username);
                me.avatar = p.getOrDefault("avatar", me.avatar);
                me.liveThumb = p.getOrDefault("liveThumb", me.liveThumb);
                return ok(none);
            case "addUserAppeal":
                return users.containsKey(num(p, "toUserId")) ? ret(1, "Report received", none) : ret(0, "No such user", null);
            case "addShortVideoAppeal":
            case "addRoomProcessLog":
            case "imageMonitoring":
                return ok(none);
            case "getUserAppealTypeList":
                return ok(seed.appealTypes);
            case "getShortVideoAppealTypeList":
                return ok(seed.shortVideoAppealTypes);
            case "getRtcToken":
                LiveRtcToken token = new LiveRtcToken();
                token.rtcToken = "rtc:" + p.get("channelName") + ":" + p.get("uid");
                return ok(token);
            case "getWishList":
                return ok(seed.wishes.getOrDefault(num(p, "anchorId"), new ArrayList<>()));
            case "getMyGuardList":
                return ok(seed.guards.getOrDefault(num(p, "anchorId"), new ArrayList<>()));
            case "vipPrivilegeShow":
                VipPrivilegeDto vip = new VipPrivilegeDto();
                vip.nobleBarrage = me.nobleBarrage;
                return ok(vip);
            case "getLiveRoomType":
                return ok(seed.roomTypes);
            case "getLiveNotice":
                none.no_use = seed.notices.getOrDefault(num(p, "anchorId"), "");
                return ok(none);
            case "getAppLiveEffectAll":
                return ok(seed.effects);
            case "voiceThumbList":
                return ok(seed.backgrounds);
            case "getStrickerList":
                return ok(seed.stickers);
            case "enableInvtVoice":
                return ok(LiveCommonApi.users(me.follows, users));
            case "openVoiceLive":
                for (Room old : new ArrayList<>(rooms.values())) {
                    if (old.vo.anchorId == me.uid) {
                        rooms.remove(old.vo.roomId);
                    }
                }
                Room opened = open(me, p.get("title"), (int) num(p, "roomType"), p.get("roomTypeVal"));
                return ok(joinRoom(opened.vo.roomId, me.uid));
            case "updateLiveBackground":
                // roomId 0 (the setup panel, before a live): the background of the user's next room.
                AppVoiceThumb bg = null;
                for (AppVoiceThumb each : seed.backgrounds) {
                    bg = each.id == num(p, "bgId") ? each : bg;
                }
                if (bg == null || num(p, "roomId") != 0 && (room == null || room.vo.anchorId != me.uid)) {
                    return ret(0, bg == null ? "No such background" : "Only the room's anchor can change its background", null);
                }
                me.voiceThumb = bg.thumb;
                if (room == null) {
                    return ok(none);
                }
                room.vo.voiceThumb = bg.thumb;
                return changed(room, api, me, bg.thumb, none);
            case "startDeduction":
                // Paid room types take roomTypeVal gold from the viewer; without gold they stay unpaid.
                double price = p.get("roomTypeVal") != null && p.get("roomTypeVal").matches("[0-9.]+") ? Double.parseDouble(p.get("roomTypeVal")) : 0;
                if (num(p, "roomType") != 0 && (me.gold <= 0 || me.gold < price)) {
                    return ret(num(p, "roomType") == 4 ? 99 : 7101, "Not enough gold", null);
                }
                me.gold -= num(p, "roomType") != 0 ? price : 0;
                return ok(none);
        }
        if (GiftApi.APIS.contains(api)) return GiftApi.answer(url, api, p, me, room, seed.wishes, events);
        if (room == null && !api.equals("sendSticker")) {
            return ret(0, "No such room", null);
        }
        switch (api) {
            case "liveRoomLock":
                room.vo.liveLockStatus = (int) num(p, "lock");
                return changed(room, api, me, room.vo.liveLockStatus, none);
            case "leaveRoomTemporarily":
                return changed(room, api, me, me.uid, none);
            case "authUpAssistan":
                // With auto-up on the user takes the seat; otherwise the request joins the queue.
                if (seatOf(room, me.uid) != null) {
                    return ret(2, "Already on a seat", null);
                }
                seat = free(room, (int) num(p, "no"));
                if (seat == null) {
                    return ret(2, "Seat not free", null);
                }
                if (room.autoUp == 1) {
                    return seated(room, api, seat, me);
                }
                if (!room.waiting.removeIf(line -> line.uid == me.uid)) {
                    ApiLineVoice line = new ApiLineVoice();
                    line.uid = me.uid;
                    line.no = (int) num(p, "no");
                    line.roomId = room.vo.roomId;
                    line.sex = me.sex;
                    line.userName = me.username;
                    line.avatar = me.avatar;
                    room.waiting.add(line);
                    changed(room, api, me, line, null);
                }
                return ret(num(p, "no") == -1 ? 0 : 1, "Request sent", null);
            case "dealUpAssistantAsk":
                room.waiting.removeIf(line -> line.uid == num(p, "uid"));
                seat = free(room, (int) num(p, "no"));
                if (num(p, "status") != 1 || seat == null || !users.containsKey(num(p, "uid"))) {
                    return changed(room, api, users.get(num(p, "uid")), null, none);
                }
                seated(room, api, seat, users.get(num(p, "uid")));
                return ok(none);
            case "cancelUpAssistant":
                return room.waiting.removeIf(line -> line.uid == me.uid) ? changed(room, api, me, null, none) : ret(2, "No request to cancel", null);
            case "getWaitingUsers":
                return ok(room.waiting);
            case "getAutoUpAssistant":
                none.no_use = String.valueOf(room.autoUp);
                return ok(none);
            case "setAutoUpAssistant":
                room.autoUp = (int) num(p, "on");
                return ok(none);
            case "authDownAssistant":
            case "kickOutAssistan":
                seat = api.equals("kickOutAssistan") ? seatOf(room, num(p, "uid")) : seat(room, (int) num(p, "no"));
                if (seat == null || seat.status == 0) {
                    return ret(0, "Nobody on that seat", null);
                }
                clear(seat);
                return changed(room, api, me, room.vo.assistanList, seat);
            case "lockAssistant":
                seat = seat(room, (int) num(p, "no"));
                seat.retireState = (int) num(p, "lock");
                return changed(room, api, me, room.vo.assistanList, seat);
            case "addNoTalking":
                seat = seatOf(room, num(p, "uid"));
                if (seat == null) {
                    return ret(0, "Nobody on that seat", null);
                }
                seat.noTalking = seat.noTalking == 0 ? 1 : 0;
                return changed(room, api, me, room.vo.assistanList, none);
            case "offVolumn":
                seat = me.uid == room.vo.presenterAssistant.presenterUserId ? room.vo.presenterAssistant : seatOf(room, me.uid);
                if (seat == null) {
                    return ret(0, "Not on a seat", null);
                }
                seat.onOffState = (int) num(p, "on");
                return changed(room, api, me, room.vo.assistanList, seat);
            case "applyToBePresenter":
                presenter(room, me);
                return changed(room, api, me, room.vo.presenterAssistant, none);
            case "downPresenter":
                room.vo.presenterAssistant.status = 0;
                room.vo.presenterAssistant.presenterUserId = 0;
                return changed(room, api, me, room.vo.presenterAssistant, none);
            case "inviteUserUpAssitant":
                return changed(room, api, me, num(p, "userId"), none);
            case "sendSticker":
                Room in = rooms.get(num(p, "toUserId"));
                seat = in == null ? null : me.uid == in.vo.presenterAssistant.presenterUserId ? in.vo.presenterAssistant : seatOf(in, me.uid);
                if (seat == null) {
                    return ret(0, "Not on a seat", null);
                }
                for (AppStricker sticker : seed.stickers) {
                    if (sticker.id == num(p, "stickerId")) {
                        seat.appStrickerVO = new AppStrickerVO();
                        seat.appStrickerVO.gifUrl = sticker.url;
                        return changed(in, api, me, seat, none);
                    }
                }
                return ret(0, "No such sticker", null);
            case "applyPK":
                // Two rooms that ask for the same PK type are paired and both told they are matched;
                // the PK's opening and later steps come from the server's own timers (push).
                room.pkType = (int) num(p, "pkType");
                for (Room other : rooms.values()) {
                    if (other != room && other.pkType == room.pkType && other.pkWith == null && room.pkWith == null) {
                        room.pkWith = other;
                        other.pkWith = room;
                        room.vo.voicePkVO = pk(room, other);
                        other.vo.voicePkVO = pk(other, room);
                        events.onRoomEvent(room.vo.roomId, "tellAuthorMatched", me.uid, room.vo.voicePkVO);
                        events.onRoomEvent(other.vo.roomId, "tellAuthorMatched", me.uid, other.vo.voicePkVO);
                    }
                }
                return ok(none);
            case "quitPK":
                if (room.pkType == 0) {
                    return ret(0, "Not in a PK", null);
                }
                Room other = room.pkWith;
                int pkType = room.pkType;
                room.pkType = 0;
                room.pkWith = null;
                room.vo.voicePkVO = null;
                if (other != null) {
                    other.pkType = 0;
                    other.pkWith = null;
                    other.vo.voicePkVO = null;
                    changed(other, api, me, pkType, null);
                }
                return changed(room, api, me, pkType, none);
            case "leaveVoiceRoomOpt":
                ApiLeaveRoom left = leaveRoom(room.vo.roomId, me.uid);
                return changed(room, api, me, left, left);
            case "closeVoiceLive":
                if (room.vo.anchorId != me.uid) {
                    return ret(0, "Only the anchor can close the room", null);
                }
                rooms.remove(room.vo.roomId);
                ApiCloseLive close = new ApiCloseLive();
                close.anchorId = me.uid;
                close.anchorName = me.username;
                close.avatar = me.avatar;
                close.roomId = room.vo.roomId;
                close.nums = room.vo.userList.size();
                close.votes = room.vo.roomTotalVotes;
                close.duration = (System.currentTimeMillis() - room.vo.startTime) / 1000;
                return changed(room, api, me, close, close);
        }
        return ret(404, "Unknown API: " + api, null);
    }

    private Room open(User anchor, String title, int roomType, String roomTypeVal) {
        Room room = new Room();
        AppJoinRoomVO vo = room.vo = new AppJoinRoomVO();
        vo.roomId = nextId++;
        vo.anchorId = anchor.uid;
        vo.liveType = 2;
        vo.roomType = roomType;
        vo.roomTypeVal = roomTypeVal;
        vo.showid = vo.roomId + "-" + System.currentTimeMillis();
        vo.startTime = System.currentTimeMillis();
        vo.title = title;
        vo.anchorName = anchor.username;
        vo.anchorAvatar = anchor.avatar;
        vo.liveThumb = anchor.liveThumb;
        vo.voiceThumb = anchor.voiceThumb != null ? anchor.voiceThumb : seed.backgrounds.get(0).thumb;
        vo.notice = seed.notices.get(anchor.uid);
        vo.votes = "0";
        vo.userList = new ArrayList<>();
        vo.assistanList = new ArrayList<>();
        for (int no = 1; no <= SEATS; no++) {
            ApiUsersVoiceAssistan seat = new ApiUsersVoiceAssistan();
            seat.no = no;
            seat.roomId = vo.roomId;
            seat.anchorId = anchor.uid;
            seat.assistanName = "No." + no;
            seat.retireState = 1;
            vo.assistanList.add(seat);
        }
        vo.presenterAssistant = new ApiUsersVoiceAssistan();
        presenter(room, anchor);
        rooms.put(vo.roomId, room);
        return room;
    }

    private void presenter(Room room, User user) {
        ApiUsersVoiceAssistan presenter = room.vo.presenterAssistant;
        presenter.status = 1;
        presenter.uid = user.uid;
        presenter.presenterUserId = user.uid;
        presenter.roomId = room.vo.roomId;
        presenter.anchorId = room.vo.anchorId;
        presenter.userName = user.username;
        presenter.avatar = user.avatar;
        presenter.sex = user.sex;
        presenter.onOffState = 1;
    }

    private VoicePkVO pk(Room self, Room other) {
        VoicePkVO pk = new VoicePkVO();
        pk.pkType = self.pkType;
        pk.pkProcess = 1;
        pk.processEndTime = 300;
        pk.thisRoomID = self.vo.roomId;
        pk.otherRoomID = other.vo.roomId;
        pk.thisAnchorId = self.vo.anchorId;
        pk.otherAnchorId = other.vo.anchorId;
        pk.thisPresenterUserId = self.vo.presenterAssistant.presenterUserId;
        pk.otherPresenterUserId = other.vo.presenterAssistant.presenterUserId;
        pk.thisShowId = self.vo.showid;
        pk.otherShowId = other.vo.showid;
        pk.thisUsername = self.vo.anchorName;
        pk.otherUsername = other.vo.anchorName;
        pk.thisAvatar = self.vo.anchorAvatar;
        pk.otherAvatar = other.vo.anchorAvatar;
        pk.hostVolumn = self.vo.presenterAssistant.onOffState;
        pk.otherHostVolumn = other.vo.presenterAssistant.onOffState;
        pk.thisSex = users.get(self.vo.anchorId).sex;
        pk.otherSex = users.get(other.vo.anchorId).sex;
        pk.thisAssistans = pkSeats(self);
        pk.otherAssistans = pkSeats(other);
        pk.thisSenders = new ArrayList<>();
        pk.otherSenders = new ArrayList<>();
        return pk;
    }

    private List<PkUserVoiceAssistan> pkSeats(Room room) {
        List<PkUserVoiceAssistan> seats = new ArrayList<>();
        for (ApiUsersVoiceAssistan seat : room.vo.assistanList) {
            PkUserVoiceAssistan pkSeat = new PkUserVoiceAssistan();
            pkSeat.usersVoiceAssistan = seat;
            pkSeat.pkNo = seat.no;
            seats.add(pkSeat);
        }
        return seats;
    }

    private HttpRet<Object> seated(Room room, String api, ApiUsersVoiceAssistan seat, User user) {
        seat.status = 1;
        seat.uid = user.uid;
        seat.userName = user.username;
        seat.avatar = user.avatar;
        seat.sex = user.sex;
        seat.onOffState = 1;
        return changed(room, api, user, room.vo.assistanList, seat);
    }

    private static void clear(ApiUsersVoiceAssistan seat) {
        seat.status = 0;
        seat.uid = 0;
        seat.userName = null;
        seat.avatar = null;
        seat.coin = 0;
        seat.noTalking = 0;
        seat.appStrickerVO = null;
    }

    /** Seat no, or with no -1 the first free seat; null if that seat is taken or locked. */
    private static ApiUsersVoiceAssistan free(Room room, int no) {
        for (ApiUsersVoiceAssistan seat : room.vo.assistanList) {
            if ((no == -1 || seat.no == no) && seat.status == 0 && seat.retireState == 1) {
                return seat;
            }
        }
        return null;
    }

    private static ApiUsersVoiceAssistan seat(Room room, int no) {
        for (ApiUsersVoiceAssistan seat : room.vo.assistanList) {
            if (seat.no == no) {
                return seat;
            }
        }
        return null;
    }

    private static ApiUsersVoiceAssistan seatOf(Room room, long uid) {
        for (ApiUsersVoiceAssistan seat : room.vo.assistanList) {
            if (seat.status == 1 && seat.uid == uid) {
                return seat;
            }
        }
        return null;
    }

    private static ApiUserBasicInfo find(List<ApiUserBasicInfo> list, long uid) {
        for (ApiUserBasicInfo info : list) {
            if (info.uid == uid) {
                return info;
            }
        }
        return null;
    }

    private User byName(String username) {
        for (User user : users.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** Tells the signalling side what changed, then answers the call with reply. */
    private HttpRet<Object> changed(Room room, String api, User user, Object data, Object reply) {
        events.onRoomEvent(room.vo.roomId, api, user != null ? user.uid : 0, data);
        return ok(reply);
    }

    static long num(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? 0 : (long) Double.parseDouble(value);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static HttpRet<Object> ok(Object data) {
        return ret(1, "ok", data);
    }

    static HttpRet<Object> ret(int code, String msg, Object data) {
        HttpRet<Object> ret = new HttpRet<>();
        ret.code = code;
        ret.msg = msg;
        ret.data = data;
        return ret;
    }

    private static byte[] json(Object value) {
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
