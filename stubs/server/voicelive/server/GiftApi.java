package voicelive.server;

import com.britevan.buscommon.model.AppGiftVO;
import com.britevan.buscommon.model.OneRedPacketVO;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static voicelive.server.ApiServer.ret;

import frame.net.api.http.HttpRet;

/**
 * Stands in for the backend's gift, red envelope, fans group and wish-add API, beside ApiServer:
 * gifts and the fans group price come from gifts.json; gold is the user's (ApiServer.topUp), and a
 * pay call without enough of it answers 7101. Room changes are told to the signalling side as
 * events named after the room message they mean (sendGift, onRoomTotalVotes, onSendRedPacket,
 * onUserAddWishMsg), with that message's argument as data.
 */
class GiftApi {
    static final List<String> APIS = Arrays.asList("getGiftList", "sendGift", "sendRedPacket", "grabRedPacket", "joinFansGroup", "addWish");

    private static final Gson gson = new Gson();
    private static final Map<ApiServer.Room, List<OneRedPacketVO>> packets = new WeakHashMap<>();
    private static final Map<ApiServer.User, Set<Long>> fans = new WeakHashMap<>();
    private static long nextPacketId = 1;

    static class Data {
        List<AppGiftVO> gifts;
        double fansGroupPrice;
    }

    static synchronized HttpRet<Object> answer(String url, String api, Map<String, String> p, ApiServer.User me, ApiServer.Room room,
                                               Map<Long, List<ApiUsersLiveWish>> wishes, RoomEvents events) {
        Data data = data(url);
        AppGiftVO gift = null;
        for (AppGiftVO each : data.gifts) {
            if (String.valueOf(each.id).equals(p.get("giftId"))) {
                gift = each;
            }
        }
        switch (api) {
            case "getGiftList":
                return ret(1, "ok", data.gifts);
            case "joinFansGroup":
                Set<Long> groups = fans.computeIfAbsent(me, k -> new HashSet<>());
                long anchorId = Long.parseLong(p.get("anchorId"));
                if (groups.contains(anchorId)) {
                    return ret(2, "Already in the fans group", null);
                }
                if (me.gold < data.fansGroupPrice) {
                    return ret(7101, "Not enough gold", null);
                }
                me.gold -= data.fansGroupPrice;
                groups.add(anchorId);
                return ret(1, "Joined the fans group", new HttpNone());
            case "grabRedPacket":
                for (Map.Entry<ApiServer.Room, List<OneRedPacketVO>> entry : packets.entrySet()) {
                    for (OneRedPacketVO packet : entry.getValue()) {
                        if (String.valueOf(packet.redPacketId).equals(p.get("redPacketId"))) {
                            entry.getValue().remove(packet);
                            me.gold += packet.totalValue;
                            redPackets(entry.getKey(), me, events);
                            return ret(1, "You got " + packet.totalValue + " gold", new HttpNone());
                        }
                    }
                }
                return ret(0, "The red envelope is gone", null);
            case "addWish":
                if (gift == null || !p.getOrDefault("num", "").matches("[1-9][0-9]*")) {
                    return ret(0, "Pick a gift and a number", null);
                }
                ApiUsersLiveWish wish = new ApiUsersLiveWish();
                wish.giftname = gift.giftname;
                wish.gifticon = gift.gifticon;
                wish.num = Integer.parseInt(p.get("num"));
                List<ApiUsersLiveWish> list = wishes.computeIfAbsent(me.uid, k -> new ArrayList<>());
                list.add(wish);
                if (room != null) {
                    events.onRoomEvent(room.vo.roomId, "onUserAddWishMsg", me.uid, list);
                }
                return ret(1, "Wish added", new HttpNone());
        }
        if (room == null) {
            return ret(0, "No such room", null);
        }
        double price = api.equals("sendGift") ? (gift != null ? gift.needcoin : -1) : Double.parseDouble(p.get("totalValue"));
        if (price <= 0) {
            return ret(0, "No such gift or amount", null);
        }
        if (me.gold < price) {
            return ret(7101, "Not enough gold", null);
        }
        me.gold -= price;
        if (api.equals("sendRedPacket")) {
            OneRedPacketVO packet = new OneRedPacketVO();
            packet.redPacketId = nextPacketId++;
            packet.totalValue = price;
            packet.sendUserName = me.username;
            packet.sendUserAvatar = me.avatar;
            packets.computeIfAbsent(room, k -> new ArrayList<>()).add(packet);
            redPackets(room, me, events);
            return ret(1, "Red envelope sent", new HttpNone());
        }
        // sendGift: the votes go to the receiver's seat (or the host slot) and to the room
        long to = Long.parseLong(p.get("toUid"));
        for (ApiUsersVoiceAssistan seat : room.vo.assistanList) {
            if (seat.status == 1 && seat.uid == to) {
                seat.coin += price;
            }
        }
        if (room.vo.presenterAssistant.presenterUserId == to) {
            room.vo.presenterAssistant.coin += price;
        }
        room.vo.roomTotalVotes += price;
        room.given.merge(me.uid, price, Double::sum);
        events.onRoomEvent(room.vo.roomId, "sendGift", me.uid, room.vo.assistanList);
        events.onRoomEvent(room.vo.roomId, "onRoomTotalVotes", me.uid, room.vo.roomTotalVotes);
        return ret(1, "Gift sent", new HttpNone());
    }

    /** The room shows its first envelope and how many there are (none: amount 0). */
    private static void redPackets(ApiServer.Room room, ApiServer.User me, RoomEvents events) {
        List<OneRedPacketVO> list = packets.get(room);
        OneRedPacketVO head = list.isEmpty() ? new OneRedPacketVO() : list.get(0);
        head.redPacketAmount = list.size();
        room.vo.oneRedPacketVO = head;
        events.onRoomEvent(room.vo.roomId, "onSendRedPacket", me.uid, head);
    }

    private static Data data(String url) {
        try (InputStream in = GiftApi.class.getResourceAsStream("gifts.json")) {
            return gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", url), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
