/*
 * Exercises the room features reached from the header and from the "more" sheet, as a viewer or as
 * the anchor: the notice, wishes, red envelopes, guard, VIP seat, fans group, noble, audience
 * ranking, heat, treasure chest, family, beautiful number and messages. Dialogs are found by
 * fragment tag and their views by id. view waits until the dialog has built its content, and text
 * also waits until a server answer has filled the label. more opens the "more" sheet and taps an
 * item by its visible label. Paid features are tried first without gold and again after
 * server.topUp, and features that open other screens are checked with handedOff on a route path.
 */
package com.britevan.voicelive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.livecommon.fragment.LiveTreasureChestDialogFragment;
import com.britevan.voicelive.R;
import com.tatayuliao.yy.activity.LauncherActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.AppTestBase;
import framework.lib.base.event.ImUnReadCountEvent;

/** SH-5..SH-14: the header's and the "more" sheet's room features, used as a viewer or the anchor does. */
public class RoomFeaturesTest extends AppTestBase {
    /**
     * Ids from the livecommon module's dialog layout, which several of the dialogs below share.
     */
    private static final int LC_LIST = com.britevan.livecommon.R.id.lvLiveDialog;
    private static final int LC_CONTENT = com.britevan.livecommon.R.id.tvLiveDialogContent;
    private static final int LC_EDIT = com.britevan.livecommon.R.id.etLiveDialog;
    private static final int LC_CONFIRM = com.britevan.livecommon.R.id.btnLiveDialogConfirm;

    @Test
    public void noticeShowsOnEntryClosesItselfAndShowsAgainOnTap() {
        Activity room = enterRoom("audience", 2001);
        assertEquals("Songs every evening.", text(room, "NoticeDialogFragment", R.id.Notice_Content));
        // Five seconds of main-looper time close the notice that opened on entry.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(find(room, "NoticeDialogFragment"));
        click(room, R.id.tvVoiceLiveNotice);
        assertEquals("Songs every evening.", text(room, "NoticeDialogFragment", R.id.Notice_Content));
    }

    @Test
    public void aNoticeOpenedAgainBeforeTheFirstClosesItselfStaysOpen() {
        Activity room = enterRoom("audience", 2001);
        // The first notice is closed by hand and a new one is opened at once; the first notice's 5
        // s timer must not close this new one.
        click(view(room, "NoticeDialogFragment", R.id.Notice_kown));
        click(room, R.id.tvVoiceLiveNotice);
        Fragment tapped = find(room, "NoticeDialogFragment");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(tapped, find(room, "NoticeDialogFragment"));
    }

    @Test
    public void theNoticeAndTheRoomOutliveARotation() throws ReflectiveOperationException {
        Activity room = enterRoom("audience", 2001);
        dialog(room, "NoticeDialogFragment");
        // Pending server answers land before the rotation, so the rebuilt notice is compared
        // against loaded content.
        awaitAnswers();
        // the old screen's parts hear nothing more, and the rebuilt notice has its room
        Activity turned = rotate(room);
        assertEquals("Songs every evening.", text(turned, "NoticeDialogFragment", R.id.Notice_Content));
    }

    @Test
    public void anchorWritesTheNoticeBeforeTheLive() {
        // The system property selects the user the launcher signs in as; follow hands back the
        // setup screen that the test then works on.
        System.setProperty("voicelive.user", "anchor");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity setup = follow();
        click(setup, R.id.etNotice);
        this.<EditText>view(setup, "ModifyRoomNoticeDialogFragment", LC_EDIT).setText("Be kind");
        click(view(setup, "ModifyRoomNoticeDialogFragment", LC_CONFIRM));
        await(() -> "Notice saved".equals(ShadowToast.getTextOfLatestToast()));
        // 1001 is the anchor's id.
        assertEquals("1001", server.received("updateLiveNotice").get(0).get("anchorId"));
        assertEquals("Be kind", server.received("updateLiveNotice").get(0).get("notice"));
        // in the room, the next edit starts from the notice just saved
        Activity room = openLive("Notice");
        more(room, "房间公告");
        this.<EditText>view(room, "ModifyRoomNoticeDialogFragment", LC_EDIT).setText("Be gentle");
        click(view(room, "ModifyRoomNoticeDialogFragment", LC_CONFIRM));
        await(() -> find(room, "ModifyRoomNoticeDialogFragment") == null);
        more(room, "房间公告");
        // The edit field opens filled with "Be gentle", the notice saved in the room, not the "Be
        // kind" set before the live.
        assertEquals("Be gentle", text(room, "ModifyRoomNoticeDialogFragment", LC_EDIT));
    }

    @Test
    public void anchorAddsAWishAndTheRoomsMarqueeShowsIt() throws ReflectiveOperationException {
        Activity room = openLive("Wishes");
        ViewGroup marquee = room.findViewById(R.id.viewVoiceLiveMarquee);
        // the anchor's own wish and guard load once the room is set
        await(() -> marquee.getChildCount() == 1 && ((RecyclerView) room.findViewById(R.id.rvGuardList)).getAdapter() != null);
        // The anchor's existing wish reads as gift, progress and target: "Rose 3/10".
        assertEquals("Rose 3/10", ((TextView) marquee.getChildAt(0).findViewById(R.id.gift_will_name)).getText().toString());
        more(room, "心愿单");
        RadioGroup gifts = view(room, "WishBillAddDialogFragment", R.id.rgWishGiftList);
        // Three gift choices load from the server; index 1 is picked with a target of 4.
        await(() -> gifts.getChildCount() == 3);
        gifts.check(gifts.getChildAt(1).getId());
        this.<EditText>view(room, "WishBillAddDialogFragment", R.id.etWishNum).setText("4");
        awaitAnswers();
        // Wish-list loads are counted before the add, so any reload made by the hidden setup panel
        // would show up as a higher count.
        int loads = server.received("getWishList").size();
        click(view(room, "WishBillAddDialogFragment", R.id.tvWishAdd));
        await(() -> marquee.getChildCount() == 2);
        // A new wish starts at 0 out of its target, so 4 reads "0/4".
        assertEquals("Heart 0/4", ((TextView) marquee.getChildAt(1).findViewById(R.id.gift_will_name)).getText().toString());
        // the setup panel, gone since the live opened, loads nothing more
        awaitAnswers();
        assertEquals(loads, server.received("getWishList").size());
    }

    @Test
    public void viewerSendsARedEnvelopeOnceToppedUpAndGrabsIt() {
        Activity room = enterRoom("audience", 2001);
        more(room, "红包");
        this.<EditText>view(room, "LiveRedEnvelopeAddDialogFragment", R.id.etRedEnvelopeValue).setText("5");
        click(view(room, "LiveRedEnvelopeAddDialogFragment", R.id.tvRedEnvelopeAddSend));
        // The viewer starts with no gold, so the first send fails with a message; topping up 5
        // covers the 5-gold envelope.
        assertEquals("Not enough gold", text(room, "LiveRedEnvelopeAddDialogFragment", R.id.tvRedEnvelopeAddMessage));
        server.topUp(server.userId("audience"), 5);
        click(view(room, "LiveRedEnvelopeAddDialogFragment", R.id.tvRedEnvelopeAddSend));
        View envelope = room.findViewById(R.id.layoutRedEnvelope);
        await(() -> envelope.getVisibility() == View.VISIBLE);
        click(envelope);
        click(view(room, "LiveRedEnvelopeOpenDialogFragment", R.id.tvRedEnvelopeGrab));
        // The amount is shown as a decimal, so 5 reads "5.0".
        assertEquals("You got 5.0 gold", text(room, "LiveRedEnvelopeOpenDialogFragment", R.id.tvRedEnvelopeOpenMessage));
        await(() -> envelope.getVisibility() == View.GONE);
    }

    @Test
    public void guardAndNobleHandOffVipSeatAndFansGroupArePaidInTheRoom() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.layoutVoiceLiveGuard);
        assertTrue(handedOff("/KlcMoney/GuardTaActivity"));
        click(room, R.id.ivVoiceLiveVipAvatar);
        click(view(room, "VoiceVipSeatsFragmentDialog", LC_CONFIRM));
        // The first VIP purchase fails for lack of gold, and the purchase succeeds after a top-up
        // of 110.
        await(() -> "Not enough gold".equals(ShadowToast.getTextOfLatestToast()));
        server.topUp(server.userId("audience"), 110);
        click(view(room, "VoiceVipSeatsFragmentDialog", LC_CONFIRM));
        await(() -> "VIP seat bought".equals(ShadowToast.getTextOfLatestToast()));
        more(room, "粉丝团");
        click(view(room, "UserFansGroupDialogFragment", R.id.tvFansGroupJoin));
        assertEquals("Joined the fans group", text(room, "UserFansGroupDialogFragment", R.id.tvFansGroupMessage));
        more(room, "贵族");
        assertTrue(handedOff("/KlcMoney/WebActivity"));
    }

    @Test
    public void audienceListRanksWhatViewersGaveAndHeatShowsTheRoomsVotes() throws Exception {
        Activity room = enterRoom("audience", 2001);
        // fan joins 2001 and sends gift 2, worth 10, to the host 1003, so the ranking holds the
        // viewer and fan.
        server.joinRoom(2001, server.userId("fan"));
        server.topUp(server.userId("fan"), 10);
        call("fan", "/api/publicLive/sendGift", "giftId", 2, "toUid", 1003, "anchorId", 1003, "roomId", 2001);
        click(room, R.id.tvVoiceLiveOnlineNumber);
        ListView list = view(room, "FansContributionDialogFragment", LC_LIST);
        await(() -> list.getCount() == 2);
        // fan, who gave 10, ranks first.
        assertEquals("fan  ID：1004  贡献 10", list.getItemAtPosition(0));
        click(room, R.id.tvVoiceLiveVotes);
        // The heat dialog shows the room's votes as a decimal, 10.0.
        assertEquals("10.0", text(room, "LiveHotDialogFragment", LC_CONTENT));
    }

    @Test
    public void treasureChestShowsItsGoldAndTasksHandOff() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivTreasure);
        assertEquals("宝箱里有 120.0 金币", text(room, "LiveTreasureChestDialogFragment", LC_CONTENT));
        more(room, "任务");
        assertTrue(handedOff("/KlcAnchorCenter/TaskCenterActivity"));
    }

    @Test
    public void familyPanelIsTheRooms() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivLiveFamily);
        assertTrue(text(room, "LiveFamilyDialogFragment", LC_CONTENT).startsWith("房间 2001 的家族"));
    }

    @Test
    public void beautifulNumberPanelSaysTheAnchorHasNone() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.layoutVoiceLiveBeautifulNumber);
        assertEquals("主播还没有靓号", text(room, "GiveBeautifulNumberDialogFragment", LC_CONTENT));
    }

    @Test
    public void messagesHandOffAndTheUnreadDotFollowsTheCount() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.layoutVoiceLiveMessage);
        assertTrue(handedOff("/KlcImJmessage/ConversationListActivity"));
        // The unread count is passed as a string: "2" shows the dot and "0" hides it.
        EventBus.getDefault().post(new ImUnReadCountEvent("2"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivVoiceMessageState).getVisibility());
        EventBus.getDefault().post(new ImUnReadCountEvent("0"));
        assertEquals(View.GONE, room.findViewById(R.id.ivVoiceMessageState).getVisibility());
    }

    @Test
    public void aFastDoubleTapOpensTheChestOnce() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivTreasure);
        // The second tap comes 100 ms after the first and goes through performClick directly.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        room.findViewById(R.id.ivTreasure).performClick();
        idle();
        int chests = 0;
        // Dialogs are counted by class rather than looked up by tag, because two chests under one
        // tag would still give one tag lookup.
        for (Fragment shown : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            chests += shown instanceof LiveTreasureChestDialogFragment ? 1 : 0;
        }
        assertEquals(1, chests);
    }

    /** Picks the item of the "more" sheet that bears the label. */
    private void more(Activity room, String label) {
        click(room, R.id.ivLiveVoiceMore);
        RecyclerView items = view(room, "VoiceLiveMoreDialogFragment", R.id.rvVoiceLiveMore);
        items.measure(0, 0);
        // Laying out the list at 1080×1920 creates its item views, so labels can be compared.
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.getChildCount(); i++) {
            // getText is a CharSequence, so contentEquals compares it by content.
            if (label.contentEquals(((TextView) items.getChildAt(i).findViewById(R.id.tvVoiceLiveMoreName)).getText())) {
                click(items.getChildAt(i));
                return;
            }
        }
        // Failing with the label makes a renamed or missing item easy to see.
        throw new AssertionError("no " + label);
    }

    private <T extends View> T view(Activity activity, String tag, int id) {
        DialogFragment dialog = dialog(activity, tag);
        // Waits until the dialog has built its view; the generic return type lets callers assign
        // the view to an EditText, RadioGroup or ListView without a cast.
        await(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(id) != null);
        return dialog.getDialog().findViewById(id);
    }

    /** The view's text once it has one (server answers fill them). */
    private String text(Activity activity, String tag, int id) {
        TextView view = view(activity, tag, id);
        // Labels stay empty until the server's answer arrives, so reading them earlier would
        // return "".
        await(() -> view.length() > 0);
        return view.getText().toString();
    }

    private Fragment find(Activity activity, String tag) {
        // Returns null when no fragment has the tag, which the notice tests treat as "closed".
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
