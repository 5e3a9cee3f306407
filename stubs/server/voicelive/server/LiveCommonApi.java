package voicelive.server;

import com.britevan.buscommon.model.AppUserDto;
import com.britevan.buscommon.model.ApiUserBasicInfo;
import com.britevan.buscommon.modeldo.ApiExitRoom;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.AppLiveChannel;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static voicelive.server.ApiServer.num;
import static voicelive.server.ApiServer.ret;

import frame.net.api.http.HttpRet;

/**
 * Stands in for the backend's live-common API (/api/liveCommon/...: room title, notice and mode
 * changes, channel, admin, muted, kicked, contribution and VIP-seat lists, user card, heat,
 * treasure chest, VIP-seat purchase) inside ApiServer, from its state and livecommon.json beside
 * this file. A VIP seat costs gold: without it the purchase answers unpaid (7101).
 */
class LiveCommonApi {
    static final List<String> API = Arrays.asList("updateLiveTitle", "updateLiveNotice", "updateLiveRoomType", "getLiveChannelList",
            "getAdminList", "getGapList", "getKickList", "getContributionList", "getUserCard", "getLiveHot", "getTreasureChest",
            "buyVipSeat", "getVipSeatList");
    private static final Gson gson = new Gson();
    private static final Map<ApiServer, LiveCommonApi> byServer = new WeakHashMap<>();

    static class Seed {
        List<AppLiveChannel> channels;
        Map<Long, List<Long>> admins, kicked;
        Map<Long, Double> chests;
        double vipSeatPrice;
    }

    private final Seed seed;
    private final Map<Long, List<Long>> vipSeats = new HashMap<>();

    private LiveCommonApi() {
        try (InputStream in = LiveCommonApi.class.getResourceAsStream("livecommon.json")) {
            seed = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static HttpRet<Object> answer(ApiServer server, String api, Map<String, String> p, ApiServer.User me, Map<Long, ApiServer.User> users,
                                  Map<Long, ApiServer.Room> rooms, Map<Long, String> notices, List<JsonObject> roomTypes, RoomEvents events) {
        return byServer.computeIfAbsent(server, s -> new LiveCommonApi()).answer(api, p, me, users, rooms, notices, roomTypes, events);
    }

    private HttpRet<Object> answer(String api, Map<String, String> p, ApiServer.User me, Map<Long, ApiServer.User> users,
                                   Map<Long, ApiServer.Room> rooms, Map<Long, String> notices, List<JsonObject> roomTypes, RoomEvents events) {
        ApiServer.Room room = rooms.get(num(p, "roomId"));
        for (ApiServer.Room open : rooms.values()) {
            if (open.vo.showid != null && open.vo.showid.equals(p.get("showid"))) {
                room = open;
            }
        }
        HttpNone none = new HttpNone();
        switch (api) {
            case "updateLiveNotice":
                notices.put(num(p, "anchorId"), p.getOrDefault("notice", ""));
                for (ApiServer.Room open : rooms.values()) {
                    if (open.vo.anchorId == num(p, "anchorId")) {
                        open.vo.notice = p.getOrDefault("notice", "");
                    }
                }
                return ret(1, "Notice saved", none);
            case "getLiveChannelList":
                return ret(1, "ok", seed.channels);
            case "getAdminList":
                return ret(1, "ok", users(seed.admins.get(num(p, "anchorId")), users));
            case "getKickList":
                return ret(1, "ok", users(seed.kicked.get(num(p, "anchorId")), users));
            case "getGapList":
                List<Long> muted = new ArrayList<>();
                for (ApiServer.Room open : rooms.values()) {
                    if (open.vo.anchorId == num(p, "anchorId")) {
                        for (ApiUsersVoiceAssistan seat : open.vo.assistanList) {
                            if (seat.status == 1 && seat.noTalking == 1) {
                                muted.add(seat.uid);
                            }
                        }
                    }
                }
                return ret(1, "ok", users(muted, users));
            case "getUserCard":
                List<AppUserDto> card = users(Arrays.asList(num(p, "touid")), users);
                return card.isEmpty() ? ret(0, "No such user", null) : ret(1, "ok", card.get(0));
        }
        if (room == null) {
            return ret(0, "No such room", null);
        }
        switch (api) {
            case "updateLiveTitle":
                room.vo.title = p.get("title");
                events.onRoomEvent(room.vo.roomId, api, me.uid, room.vo.title);
                return ret(1, "ok", none);
            case "updateLiveRoomType":
                ApiExitRoom mode = new ApiExitRoom();
                mode.roomType = room.vo.roomType = (int) num(p, "roomType");
                mode.roomTypeVal = room.vo.roomTypeVal = p.get("roomTypeVal");
                for (JsonObject type : roomTypes) {
                    if (type.get("id").getAsInt() == mode.roomType) {
                        mode.roomName = type.get("name").getAsString();
                    }
                }
                events.onRoomEvent(room.vo.roomId, api, me.uid, mode);
                return ret(1, "ok", none);
            case "getContributionList":
                List<Long> viewers = new ArrayList<>();
                for (ApiUserBasicInfo viewer : room.vo.userList) {
                    viewers.add(viewer.uid);
                }
                // the viewers, each with what they gave in this live, most first
                List<AppUserDto> ranked = users(viewers, users);
                for (AppUserDto viewer : ranked) {
                    viewer.votes = room.given.getOrDefault(viewer.userid, 0.0);
                }
                ranked.sort((a, b) -> Double.compare(b.votes, a.votes));
                return ret(1, "ok", ranked);
            case "getLiveHot":
                none.no_use = String.valueOf(room.vo.roomTotalVotes);
                return ret(1, "ok", none);
            case "getTreasureChest":
                none.no_use = String.valueOf(seed.chests.getOrDefault(room.vo.anchorId, 0.0));
                return ret(1, "ok", none);
            case "getVipSeatList":
                return ret(1, "ok", users(vipSeats.get(room.vo.roomId), users));
            case "buyVipSeat":
                List<Long> holders = vipSeats.computeIfAbsent(room.vo.roomId, k -> new ArrayList<>());
                if (holders.contains(me.uid)) {
                    return ret(0, "Already a VIP seat", null);
                }
                if (me.gold < seed.vipSeatPrice) {
                    return ret(7101, "Not enough gold", null);
                }
                me.gold -= seed.vipSeatPrice;
                holders.add(me.uid);
                // For the room's onRoomVipSeats(avatar, amount): the buyer's avatar and the seat's price.
                events.onRoomEvent(room.vo.roomId, api, me.uid, new Object[]{me.avatar, seed.vipSeatPrice});
                return ret(1, "VIP seat bought", none);
        }
        return ret(404, "Unknown API: " + api, null);
    }

    static List<AppUserDto> users(List<Long> uids, Map<Long, ApiServer.User> users) {
        List<AppUserDto> list = new ArrayList<>();
        for (long uid : uids != null ? uids : new ArrayList<Long>()) {
            ApiServer.User user = users.get(uid);
            if (user != null) {
                AppUserDto dto = new AppUserDto();
                dto.userid = uid;
                dto.username = user.username;
                dto.avatar = user.avatar;
                dto.sex = user.sex;
                list.add(dto);
            }
        }
        return list;
    }


}
