/*
 * Gives the room screens one place for event keys and for the state of the room on show. The key
 * is the string value, not the constant's name: names that share a value are one event, and a
 * listener hears a post made under any of them. The state fields are mutable statics shared by
 * every screen in the process. Each starts at its Java default until code assigns it, then keeps
 * the last value written.
 */
package app.storage;

import android.content.Context;

import com.britevan.util.utils.ApplicationUtil;

/**
 * Keys of the in-app events (EventCenter) and the room state that the screens share. The code names
 * one event differently in different places: every name of one event has the same value, and each
 * event its own value.
 */
public class AppConfig {

    // ---- Room lifecycle ----
    // The room a screen shows (AppJoinRoomVO), posted by either activity or the setup panel
    public static final String EVENT_JOIN_ROOM = "ROOM_DATA", JOIN_ROOM = "ROOM_DATA", EVENT_ENTER_ROOM = "ROOM_DATA",
            JOIN_ROOM_INFO = "ROOM_DATA", joinInfoEvent = "ROOM_DATA", EVENT_API_JOIN_ROOM = "ROOM_DATA";
    // Leave this screen for the given room (AppJoinRoomVO)
    public static final String joinRoomEvent = "SWITCH_ROOM";
    // The anchor has just opened the room
    public static final String VOICE_ROOM_OPENED = "ROOM_OPENED", EVENT_START_COUNTDOWN = "ROOM_OPENED";
    // Finish the room screen now; each component's leave/exit half of its teardown pair
    public static final String EVENT_EXIT_ROOM = "EXIT_NOW", leaveRoomEvent = "EXIT_NOW", closeLiveEvent = "EXIT_NOW",
            CLOSE_LIVE = "EXIT_NOW", EVENT_AUDIENCE_EXIT = "EXIT_NOW", EVENT_LEAVE_ROOM = "EXIT_NOW",
            ROOM_LEAVE = "EXIT_NOW", VOICE_ROOM_EXIT = "EXIT_NOW", LIVE_EXIT = "EXIT_NOW",
            EVENT_PK_CANCEL = "EXIT_NOW", EVENT_KICKED = "EXIT_NOW";
    // The live ended: ApiCloseLive shows the summary, null leaves at once
    public static final String EVENT_CLOSE_LIVE = "LIVE_CLOSED_SUMMARY", EVENT_LIVE_CLOSED = "LIVE_CLOSED_SUMMARY",
            liveClosedEvent = "LIVE_CLOSED_SUMMARY";
    // The owner left or closed: tear the room down under the summary panel
    public static final String roomExitEvent = "OWNER_TEARDOWN", EVENT_ROOM_CLEAN = "OWNER_TEARDOWN",
            EVENT_OWNER_EXIT = "OWNER_TEARDOWN", EVENT_ROOM_CLOSED = "OWNER_TEARDOWN", ROOM_CLOSE = "OWNER_TEARDOWN",
            VOICE_ROOM_CLOSE = "OWNER_TEARDOWN", LIVE_CLOSE = "OWNER_TEARDOWN", EVENT_PK_CLOSE = "OWNER_TEARDOWN",
            EXIT_ROOM = "OWNER_TEARDOWN";
    // Back press or close button in a room: the room action sheet
    public static final String EVENT_BACK_PRESSED = "BACK_OR_CLOSE_BUTTON", backPressedEvent = "BACK_OR_CLOSE_BUTTON",
            EVENT_CLOSE_CLICK = "BACK_OR_CLOSE_BUTTON", SHOW_SMALL_DIALOG = "BACK_OR_CLOSE_BUTTON";
    // Small-window flag (String) handed to the info bar
    public static final String smallFlagEvent = "SMALL_FLAG", EVENT_NOTICE_TEXT_SET = "SMALL_FLAG";
    /**
     * All keys are compile-time constants, which Java copies into every class that uses them:
     * after changing a value, recompile those classes too, or they keep posting the old key.
     * PANEL_SHOW and PANEL_HIDE are two keys, not one key with a flag.
     */
    public static final String showPanelEvent = "PANEL_SHOW";
    public static final String hidePanelEvent = "PANEL_HIDE";

    // ---- Room view: volumes, background, user cards, seats, mic and presenter ----
    // Speaking volumes (VoiceVolumeBean)
    public static final String EVENT_VOICE_VOLUME = "VOLUME", AUDIO_VOLUME = "VOLUME", VOICE_VOLUME = "VOLUME",
            EVENT_VOLUME = "VOLUME";
    // Room background URL (String) from the socket
    public static final String EVENT_BACKGROUND = "BACKGROUND", EVENT_VOICE_BACKGROUND = "BACKGROUND";
    // Open a user's card (Long uid)
    public static final String SHOW_USER_CARD = "USER_CARD", EVENT_OPEN_PROFILE = "USER_CARD",
            ASSISTANT_UID_CLICK = "USER_CARD", SHOW_USER_INFO = "USER_CARD", EVENT_USER_SELECTED = "USER_CARD",
            EVENT_SHOW_USER_CARD = "USER_CARD", EVENT_SHOW_USER_INFO = "USER_CARD";
    // The anchor taps a seat holder (ApiUsersVoiceAssistan)
    public static final String SHOW_ANCHOR_OPERATION_MIKE = "SEAT_OPERATE", ANCHOR_MIKE_CLICK = "SEAT_OPERATE",
            SEAT_MANAGE = "SEAT_OPERATE", EVENT_ASSISTANT_CLICK = "SEAT_OPERATE";
    // The current user is now on a mic seat
    public static final String EVENT_UP_MIC_SUCCESS = "MIC_UP", UP_ASSISTANT = "MIC_UP",
            EVENT_ASSISTANT_ENTERED = "MIC_UP";
    // The current user left the mic seat
    public static final String EVENT_DOWN_MIC = "MIC_DOWN", DOWN_ASSISTANT = "MIC_DOWN",
            EVENT_ASSISTANT_LEFT = "MIC_DOWN";
    // The current user's mic on/off (Integer, 1 = on)
    public static final String EVENT_MIC_STATE = "MY_MIC_STATE", EVENT_AUDIENCE_VOLUME = "MY_MIC_STATE",
            ON_OFF_STATE = "MY_MIC_STATE";
    // The anchor's mic on/off (Integer, 1 = on)
    public static final String EVENT_ANCHOR_MIC_STATE = "ANCHOR_MIC_STATE", EVENT_ANCHOR_VOLUME = "ANCHOR_MIC_STATE",
            HOST_VOLUME_OFF = "ANCHOR_MIC_STATE";
    // Seat list changed on the socket (List<ApiUsersVoiceAssistan>), PK state kept
    public static final String MIKE_LIST_UPDATE_FROM_SOCKET = "SEAT_LIST_SOCKET",
            EVENT_ASSISTANT_UPDATE = "SEAT_LIST_SOCKET";
    // Number of users asking to go on the mic (Integer)
    public static final String LINE_NUMBER = "LINK_QUEUE_COUNT", EVENT_LINK_MIC_COUNT = "LINK_QUEUE_COUNT",
            EVENT_LINK_MIC_CHANGED = "LINK_QUEUE_COUNT";
    /**
     * LINK_MIC_DIALOG is separate from LINK_QUEUE_COUNT above, so the Integer count and the dialog
     * request are two events.
     */
    public static final String EVENT_LINK_MIC_REQUEST = "LINK_MIC_DIALOG", SHOW_LINK_MIC = "LINK_MIC_DIALOG";
    // Presenter changed (ApiUsersVoiceAssistan)
    public static final String EVENT_PRESENTER_CHANGED = "PRESENTER_A", EVENT_PRESENTER_ASSISTANT = "PRESENTER_A",
            EVENT_LEAVE_MIC = "PRESENTER_A";
    // Presenter refreshed (ApiUsersVoiceAssistan)
    public static final String EVENT_PRESENTER_REFRESH = "PRESENTER_B", EVENT_JOIN_MIC = "PRESENTER_B";
    // Sticker gif URL (String) over the anchor
    public static final String STICKER_GIF_URL = "ANCHOR_STICKER", EVENT_ANCHOR_GIFT = "ANCHOR_STICKER";

    // ---- Dialog openers: the sender's name and the dialog component's SHOW_ name ----
    public static final String EVENT_SEND_GIFT = "SEND_GIFT", SHOW_SEND_GIFT = "SEND_GIFT";
    /**
     * On each line the sender's EVENT_ name and the dialog's SHOW_ name must keep one value;
     * changing only one side leaves the dialog with no poster.
     */
    public static final String EVENT_LIVE_MORE = "MORE_DIALOG", SHOW_MORE_DIALOG = "MORE_DIALOG";
    public static final String EVENT_EXPRESSION = "EMOJI_DIALOG", SHOW_EMOJI_DIALOG = "EMOJI_DIALOG";
    /**
     * EVENT_PK opens the PK list dialog; it is not one of the PK phase keys further down.
     */
    public static final String EVENT_PK = "PK_LIST_DIALOG", SHOW_PK_DIALOG = "PK_LIST_DIALOG";
    public static final String EVENT_SHARE = "SHARE_DIALOG", SHOW_SHARE = "SHARE_DIALOG";
    public static final String EVENT_FANS_GROUP = "FANS_GROUP_DIALOG", SHOW_FANS_GROUP = "FANS_GROUP_DIALOG";
    /**
     * SHOW_WISH_BILL_ADD is WISH_DIALOG too, so a post under it reaches the same listener as the
     * wish list.
     */
    public static final String EVENT_WISH_LIST = "WISH_DIALOG", SHOW_WISH_LIST = "WISH_DIALOG",
            SHOW_WISH_BILL_ADD = "WISH_DIALOG";
    public static final String EVENT_RED_PACKET = "RED_ENVELOPE_ADD", SHOW_RED_ENVELOPE_ADD = "RED_ENVELOPE_ADD";
    public static final String EVENT_SOUND_EFFECT = "AIR_POP", SHOW_AIR_POP = "AIR_POP";
    /**
     * Three names share one key: a notice edit posted under any of them goes to the same listener.
     */
    public static final String EVENT_ROOM_NOTICE = "NOTICE_EDIT", EDIT_NOTICE = "NOTICE_EDIT",
            SHOW_MODIFY_ROOM_NOTICE = "NOTICE_EDIT";
    public static final String EVENT_SETTINGS = "ANCHOR_SETTING", SHOW_ANCHOR_SETTING = "ANCHOR_SETTING";
    public static final String EVENT_LIVE_TIME = "LIVE_TIME", SHOW_LIVE_TIME = "LIVE_TIME";
    public static final String SHOW_CHANNEL = "CHANNEL_DIALOG", SHOW_CHANNEL_DIALOG = "CHANNEL_DIALOG";
    public static final String SHOW_ROOM_TYPE = "ROOM_MODE_DIALOG", SHOW_ROOM_MODE = "ROOM_MODE_DIALOG";
    // Background picked in the picker (AppVoiceThumb)
    public static final String SELECTED_BG_EVENT = "BG_SELECTED", VOICE_BG_SELECTED = "BG_SELECTED";
    /**
     * NOTICE_DIALOG is not NOTICE_EDIT: showing the notice and editing it use separate keys, so
     * pick the name by its value.
     */
    public static final String EVENT_NOTICE_SHOW = "NOTICE_DIALOG", SHOW_NOTICE_DIALOG = "NOTICE_DIALOG";
    public static final String EVENT_VIP_LIST = "VIP_SEATS_DIALOG", SHOW_VIP_SEATS = "VIP_SEATS_DIALOG";
    public static final String EVENT_BEAUTY_LIST = "BEAUTIFUL_NUMBER",
            SHOW_GIVE_BEAUTIFUL_NUMBER = "BEAUTIFUL_NUMBER";
    public static final String EVENT_TREASURE_CLICK = "TREASURE", SHOW_TREASURE_CHEST = "TREASURE";
    public static final String EVENT_FAMILY_CLICK = "FAMILY", SHOW_FAMILY_DIALOG = "FAMILY";
    /**
     * RED_ENVELOPE_OPEN differs from RED_ENVELOPE_ADD above, so opening and adding a red envelope
     * are separate events.
     */
    public static final String EVENT_RED_ENVELOPE_CLICK = "RED_ENVELOPE_OPEN",
            SHOW_RED_ENVELOPE_OPEN = "RED_ENVELOPE_OPEN";
    public static final String EVENT_FOLLOW_REMIND = "FOLLOW_DIALOG", SHOW_FOLLOW_DIALOG = "FOLLOW_DIALOG";
    /**
     * FANS_TIP is separate from FANS_GROUP_DIALOG above: the reminder and the fans group dialog
     * use different keys.
     */
    public static final String EVENT_GUARD_REMIND = "FANS_TIP", SHOW_TIPS_ADD_FANS_GROUP = "FANS_TIP";
    /**
     * EVENT_ONLINE_LIST shares its key with SHOW_FANS_CONTRIBUTION; go by the value, not the name.
     */
    public static final String EVENT_ONLINE_LIST = "CONTRIBUTION", SHOW_FANS_CONTRIBUTION = "CONTRIBUTION";
    public static final String EVENT_VOTES_LIST = "HOT_DIALOG", SHOW_HOT_DIALOG = "HOT_DIALOG";
    // Pay prompt (Integer type)
    public static final String EVENT_FREE_WATCH_END = "PAY_ACTION", ROOM_PAY_ACTION = "PAY_ACTION";
    /**
     * EVENT_TIMER_REMIND is the coin-shortage dialog's key, while EVENT_TIMER_EXIT below is
     * NO_MONEY: the two timer names land on two different prompts.
     */
    public static final String EVENT_TIMER_REMIND = "GOLD_INSUFFICIENT", SHOW_GOLD_INSUFFICIENT = "GOLD_INSUFFICIENT";
    // Not enough coins: null shows the in-room recharge prompt
    public static final String NO_MONEY_TIPS = "NO_MONEY", EVENT_TIMER_EXIT = "NO_MONEY";
    /**
     * NEED_TO_BUY_VIP_SEAT shares VIP_SEAT_LEVEL with its EVENT_ name and is separate from the VIP
     * seat list dialog.
     */
    public static final String EVENT_VIP_SEAT_LEVEL = "VIP_SEAT_LEVEL", NEED_TO_BUY_VIP_SEAT = "VIP_SEAT_LEVEL";
    // The room mode changed (ApiExitRoom, OpenLiveBean or VoiceOpenLiveBean)
    public static final String EVENT_ROOM_EXIT = "ROOM_TYPE_CHANGED", ROOM_TYPE_CHANGED = "ROOM_TYPE_CHANGED";
    /**
     * This key has only one name, so it is reached only through EVENT_ROOM_VOTES.
     */
    public static final String EVENT_ROOM_VOTES = "ROOM_VOTES";

    // ---- PK ----
    // PK match dialog: null waits, a VoicePkVO shows the match
    public static final String SHOW_PK_MATCH = "PK_MATCH_DIALOG", EVENT_PK_APPLIED = "PK_MATCH_DIALOG",
            EVENT_PK_AUTHOR_MATCHED = "PK_MATCH_DIALOG", EVENT_PK_MATCHED = "PK_MATCH_DIALOG";
    /**
     * The timeout has a key of its own, so it does not reach PK_MATCH_DIALOG listeners that expect
     * null or a VoicePkVO.
     */
    public static final String EVENT_PK_MATCH_TIMEOUT = "PK_MATCH_TIMEOUT", PK_MATCH_TIMEOUT = "PK_MATCH_TIMEOUT";
    /**
     * EVENT_PK_CANCELLED is here, but the similar EVENT_PK_CANCEL above is EXIT_NOW: the two names
     * go to different events.
     */
    public static final String EVENT_PK_KICKED = "PK_KICKED", SHOW_PK_USER_KICKED = "PK_KICKED",
            EVENT_PK_CANCELLED = "PK_KICKED";
    // PK round winner (ApiPkResultRoom)
    public static final String SHOW_PK_WIN = "PK_WIN_DIALOG", PK_RESULT = "PK_WIN_DIALOG",
            EVENT_PUNISHMENT = "PK_WIN_DIALOG", VOICE_PK_WINNER = "PK_WIN_DIALOG";
    // PK round over, for the room's anchor (VoicePkVO)
    public static final String PK_PUNISHMENT_END = "PK_END_DIALOG", SHOW_PK_END = "PK_END_DIALOG";
    // PK in one room (type 1, VoicePkVO): open, start, result, update, votes, sticker; end (List)
    public static final String EVENT_PK_OPEN_TYPE1 = "PK1_OPEN", PK_TYPE1_TO_FIRST = "PK1_OPEN",
            PK_ROOM_START = "PK1_OPEN", EVENT_PK_ROOM_INFO = "PK1_OPEN";
    /**
     * Each type's keys carry its number (PK1_, PK2_, PK3_), so a phase posted for one PK type
     * never reaches another type's listeners.
     */
    public static final String EVENT_PK_START_TYPE1 = "PK1_START", PK_PROCESS_UPDATE = "PK1_START";
    public static final String EVENT_PK_BEFORE_FINISH_TYPE1 = "PK1_RESULT", PK_PROCESS_CHANGE = "PK1_RESULT";
    public static final String EVENT_PK_UPDATE_TYPE1 = "PK1_UPDATE", PK_SEATS_UPDATE = "PK1_UPDATE",
            EVENT_PK_ROOM_UPDATE = "PK1_UPDATE";
    /**
     * ACTION5 maps to the VOTES key and ACTION8 to the STICKER key, for every type that has them.
     */
    public static final String EVENT_PK_ACTION5_TYPE1 = "PK1_VOTES", PK_VOTES_UPDATE = "PK1_VOTES";
    public static final String EVENT_PK_ACTION8_TYPE1 = "PK1_STICKER", PK_SEAT_STICKER = "PK1_STICKER";
    /**
     * MIKE_LIST_REFRESH and EVENT_ASSISTANT_LIST_WITH_MIC are also PK1_END: a post under either
     * one is a type 1 end to every listener of that key.
     */
    public static final String EVENT_PK_QUIT_TYPE1 = "PK1_END", PK_END = "PK1_END", PK_END_EVENT_TYPE_1 = "PK1_END",
            MIKE_LIST_REFRESH = "PK1_END", EVENT_ASSISTANT_LIST_WITH_MIC = "PK1_END";
    // PK one against one (type 2), same phases
    public static final String EVENT_PK_OPEN_TYPE2 = "PK2_OPEN", PK_TYPE2_START = "PK2_OPEN",
            VOICE_PK_OPEN = "PK2_OPEN", EVENT_SESSION_START = "PK2_OPEN";
    /**
     * Go by value, not name: PK_TYPE2_PUNISH is the start phase, and PK_TYPE2_END on the next line
     * is the result phase.
     */
    public static final String EVENT_PK_START_TYPE2 = "PK2_START", PK_TYPE2_PUNISH = "PK2_START",
            VOICE_PK_START = "PK2_START";
    public static final String EVENT_PK_BEFORE_FINISH_TYPE2 = "PK2_RESULT", PK_TYPE2_END = "PK2_RESULT",
            VOICE_PK_RESULT = "PK2_RESULT";
    public static final String EVENT_PK_UPDATE_TYPE2 = "PK2_UPDATE", VOICE_PK_UPDATE = "PK2_UPDATE";
    public static final String EVENT_PK_ACTION5_TYPE2 = "PK2_VOTES", VOICE_PK_VOTES = "PK2_VOTES";
    public static final String EVENT_PK_ACTION8_TYPE2 = "PK2_STICKER", VOICE_PK_STICKER = "PK2_STICKER";
    /**
     * MIKE_LIST_RESET, EVENT_ASSISTANT_LIST and EVENT_SESSION_END are all the type 2 end as well.
     */
    public static final String EVENT_PK_QUIT_TYPE2 = "PK2_END", VOICE_PK_END = "PK2_END",
            PK_END_EVENT_TYPE_2 = "PK2_END", MIKE_LIST_RESET = "PK2_END", EVENT_ASSISTANT_LIST = "PK2_END",
            EVENT_SESSION_END = "PK2_END";
    // PK team against team (type 3), same phases
    public static final String EVENT_PK_OPEN_TYPE3 = "PK3_OPEN", PK_TYPE3_START = "PK3_OPEN",
            EVENT_PK_ENTER = "PK3_OPEN", EVENT_SESSION_PAUSE = "PK3_OPEN";
    /**
     * PK_TYPE3_PUNISH and EVENT_PK_START are the type 3 start; EVENT_PK_ENTER and
     * EVENT_SESSION_PAUSE above are its open phase.
     */
    public static final String EVENT_PK_START_TYPE3 = "PK3_START", PK_TYPE3_PUNISH = "PK3_START",
            EVENT_PK_START = "PK3_START";
    public static final String EVENT_PK_BEFORE_FINISH_TYPE3 = "PK3_RESULT", PK_TYPE3_END = "PK3_RESULT",
            EVENT_PK_RESULT = "PK3_RESULT";
    /**
     * The plain EVENT_PK_UPDATE and EVENT_PK_VOTES belong to type 3, not to PK in general.
     */
    public static final String EVENT_PK_UPDATE_TYPE3 = "PK3_UPDATE", EVENT_PK_UPDATE = "PK3_UPDATE";
    public static final String EVENT_PK_ACTION5_TYPE3 = "PK3_VOTES", EVENT_PK_VOTES = "PK3_VOTES";
    /**
     * This is the type 3 end, also posted as EVENT_SESSION_RESUME and under the seat-list names;
     * EVENT_PK_END below is a different key.
     */
    public static final String EVENT_PK_QUIT_TYPE3 = "PK3_END", EVENT_PK_FINISH = "PK3_END",
            PK_END_EVENT_TYPE_3 = "PK3_END", MIKE_LIST_UPDATE = "PK3_END", EVENT_ASSISTANT_LIST_MIC = "PK3_END",
            EVENT_SESSION_RESUME = "PK3_END";
    // PK gift senders of this side / the other side (List<PkGiftSender>)
    public static final String EVENT_PK_SEND_GIFTS = "PK_GIFTS_SELF", PK_SELF_GIFT_RANK = "PK_GIFTS_SELF",
            EVENT_SELF_GIFT_LIST = "PK_GIFTS_SELF", VOICE_PK_SELF_SENDERS = "PK_GIFTS_SELF";
    /**
     * It has the same payload type as the self list; only the key tells the two sides apart.
     */
    public static final String EVENT_PK_SEND_GIFTS_RECEIVED = "PK_GIFTS_OTHER", PK_OTHER_GIFT_RANK = "PK_GIFTS_OTHER",
            EVENT_OTHER_GIFT_LIST = "PK_GIFTS_OTHER", VOICE_PK_OTHER_SENDERS = "PK_GIFTS_OTHER";
    // Bottom of the seat or PK area in px (Integer); heard outside this module
    public static final String SCROLL_TO_BOTTOM = "SEAT_AREA_BOTTOM", PK_ROOM_BOTTOM = "SEAT_AREA_BOTTOM",
            VOICE_PK_VIEW_BOTTOM = "SEAT_AREA_BOTTOM", EVENT_SCROLL_TO = "SEAT_AREA_BOTTOM";

    // ---- Posted or heard here only (the other side is elsewhere or unknown): each its own value ----
    public static final String EVENT_PK_END = "EVENT_PK_END";
    /**
     * In this section each value repeats its constant's name, so searching for the key string also
     * finds the constant. ROOM_NEED_PAY is separate from PAY_ACTION, and EVENT_PK_END from every
     * PK end key above.
     */
    public static final String ROOM_NEED_PAY = "ROOM_NEED_PAY";
    public static final String EVENT_MUSIC_SWITCH = "EVENT_MUSIC_SWITCH";
    public static final String EVENT_WATCH_CHECK = "EVENT_WATCH_CHECK";
    public static final String LIVE_INTERRUPTED = "LIVE_INTERRUPTED";
    public static final String EVENT_REFRESH_MIKE = "EVENT_REFRESH_MIKE";
    public static final String EVENT_SOCKET_CLOSED = "EVENT_SOCKET_CLOSED";
    public static final String EVENT_SEND_CHAT = "EVENT_SEND_CHAT";
    public static final String EVENT_MUSIC_CLICK = "EVENT_MUSIC_CLICK";
    /**
     * EVENT_UNFOLLOW and EVENT_FOLLOW_SUCCESS are separate keys, and neither is the FOLLOW_DIALOG
     * key.
     */
    public static final String EVENT_UNFOLLOW = "EVENT_UNFOLLOW";
    public static final String EVENT_FOLLOW_SUCCESS = "EVENT_FOLLOW_SUCCESS";
    public static final String EVENT_GUARD_SUCCESS = "EVENT_GUARD_SUCCESS";
    /**
     * The selection keys differ from the ROOM_MODE_DIALOG and CHANNEL_DIALOG keys used to show
     * those dialogs.
     */
    public static final String ROOM_TYPE_SELECTED = "ROOM_TYPE_SELECTED";
    public static final String CHANNEL_SELECTED = "CHANNEL_SELECTED";
    public static final String WISH_LIST_UPDATED = "WISH_LIST_UPDATED";
    public static final String LOCATION_UPDATED = "LOCATION_UPDATED";
    /**
     * The SHOW_ names in this section have no EVENT_ partner, unlike the dialog openers above.
     */
    public static final String SHOW_GAP_LIST = "SHOW_GAP_LIST";
    public static final String SHOW_ADMIN_LIST = "SHOW_ADMIN_LIST";
    public static final String SHOW_KICK_LIST = "SHOW_KICK_LIST";
    public static final String SHOW_CHANGE_ROOM_TITLE = "SHOW_CHANGE_ROOM_TITLE";

    // ---- DataCache key: the setup panel's VoiceOpenLiveBean ----
    public static final String VOICE_OPEN_LIVE_BEAN = "VOICE_OPEN_LIVE_BEAN", VOICE_LIVE_BEAN = "VOICE_OPEN_LIVE_BEAN",
            VOICE_LIVE_INFO_KEY = "VOICE_OPEN_LIVE_BEAN";

    // ---- Room state ----
    public static long roomId;
    /**
     * Like roomId above, this is a plain static long: it is 0 until some code assigns it and keeps
     * its last value after that.
     */
    public static long anchorId;
    /**
     * Before anything assigns them, a reader sees a listener with the plain user rank.
     */
    public static LiveRole liveRole = LiveRole.AUDIENCE;
    public static RoomRole roomRole = RoomRole.USER;
    // The current user's mic: 1 on, anything else muted
    public static int micState;
    // The current user's seat: 1 off the mic (can apply), 2 applied, 3 on the mic
    public static int linkMicState;
    // Set when the room screen is left only to be shown again: the room, engine and music are kept
    public static boolean inRoom;
    /**
     * isMuted and micState are separate fields; writing one does not change the other.
     */
    public static boolean isMuted;
    public static boolean isMusicPlaying;
    public static boolean pkInProgress;
    public static int exitState;
    // 2 while a voice room screen is open, else 0
    public static int liveType;
    public static int playMode;
    public static long userId;
    public static long channelId;
    /**
     * Each comma list declares separate fields, all false or 0 until assigned.
     */
    public static boolean isRoomOpened, isMicOpened, isFloatingShown;
    public static boolean micOn, speakerOn, chatEnabled;
    public static int seatMode, layoutMode;
    // What the share calls start from
    public static Context appContext = ApplicationUtil.getContext();
    /**
     * appContext holds what ApplicationUtil.getContext() returned when AppConfig was first loaded
     * and is never read again. liveShareTarget starts as the same object, and reassigning it
     * leaves appContext alone.
     */
    public static Context liveShareTarget = appContext;

    // The user's part in the live: the room's anchor, a user on a mic seat, or a listener
    public enum LiveRole {
        /**
         * In both enums the ordinals follow declaration order, so inserting or reordering
         * constants changes ordinal() and compareTo() results.
         */
        ANCHOR, BROADCAST, AUDIENCE
    }

    // The user's rank in the room, from the server's 1, 2 and 3
    public enum RoomRole {
        USER, ADMIN, OWNER
    }
}
