/*
 * Tests voice-room PK end to end. An anchor goes live and applies for a PK from the chooser in the
 * "more" sheet, anchor2's room 2001 applies too, and the server pairs them. Later PK steps arrive
 * as named events pushed with server.push ("OpenPKSuccess", "startPK", "updatePK",
 * "beforefinishPK" and others). The panels' RxJava countdowns run on a TestScheduler installed
 * before each test and removed after it, so tick and resynced move time by exact amounts and then
 * idle the main looper. step and result take the server's paired VoicePkVO for a room and set its
 * step, end time and result before it is pushed. The screen is checked through fragment tags, view
 * ids and the server's log of received calls.
 */
package com.britevan.voicelive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.libuser.model.ApiPkResultRoom;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.PkGiftSender;
import com.britevan.libuser.model.PkUserVoiceAssistan;
import com.britevan.libuser.model.VoicePkVO;
import com.britevan.voicelive.R;
import com.britevan.voicelive.dialog.VoicePKMatchDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.AppTestBase;
import app.storage.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** PK-1..PK-8: two rooms against the stand-in; what a PK server sends on its own is pushed. */
public class PkTest extends AppTestBase {
    /**
     * Path that anchor2 and the helpers use to apply for a PK directly.
     */
    private static final String APPLY = "/api/httpVoice/applyPK";

    /** The panels' countdowns (RxJava intervals) run on this clock; tick moves it on. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void countdownsOnATestClock() {
        // Every computation scheduler is swapped for the same clock. This has to happen before the
        // room is opened, because the panels start their intervals on whatever scheduler is
        // installed at that point.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetCountdowns() {
        // Without this reset, the TestScheduler would stay installed for the tests that run
        // afterwards.
        RxJavaPlugins.reset();
    }

    @Test
    public void pk1RoomPkIsAppliedFromTheMoreSheet() {
        Activity anchor = openLive("PK");
        // The room button applies with pkType "1", as the assertion below checks.
        click(chooser(anchor).getDialog().findViewById(R.id.pk_dialg_room));
        // The chooser closing is the sign that the server has taken the application.
        await(() -> shown(anchor, "VoicePKDialogFragment") == null);
        assertEquals("1", server.received("applyPK").get(0).get("pkType"));
        // A room PK opens no waiting sheet, unlike the one-by-one application in the tests below.
        assertNull(shown(anchor, "VoicePKMatchDialogFragment"));
    }

    @Test
    public void aFastSecondTapAppliesOnce() {
        Activity anchor = openLive("PK");
        View oneByOne = chooser(anchor).getDialog().findViewById(R.id.pk_dialg_onebyone);
        oneByOne.performClick();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100));
        // The two taps on one-by-one are only 100 ms apart, so the server must see a single
        // applyPK even though the waiting sheet opens.
        oneByOne.performClick();
        await(() -> shown(anchor, "VoicePKMatchDialogFragment") != null);
        assertEquals(1, server.received("applyPK").size());
    }

    @Test
    public void pk2WaitingSheetTimesOutAndQuits() {
        Activity anchor = openLive("PK");
        click(chooser(anchor).getDialog().findViewById(R.id.pk_dialg_onebyone));
        DialogFragment waiting = dialog(anchor, "VoicePKMatchDialogFragment");
        assertEquals(View.VISIBLE, waiting.getDialog().findViewById(R.id.VoiceQuit).getVisibility());
        // A timeout event on the anchor's own room replaces the waiting sheet with the timeout
        // dialog.
        server.push(AppConfig.roomId, "matchPkTimeOut", new Object[]{1});
        DialogFragment timeOut = dialog(anchor, "VoicePkTimeOutFragmentDialog");
        assertNull(shown(anchor, "VoicePKMatchDialogFragment"));
        // The closed sheet no longer listens on the keys it shares with others.
        assertFalse(listening(VoicePKMatchDialogFragment.class));
        // Quitting from the timeout dialog sends exactly one quitPK, and the server's "ok" answer
        // comes up as a toast.
        click(timeOut.getDialog().findViewById(R.id.VoiceQuit));
        await(() -> shown(anchor, "VoicePkTimeOutFragmentDialog") == null);
        assertEquals(1, server.received("quitPK").size());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pk3OneByOnePanelFollowsTheServer() throws IOException {
        // One-by-one is pkType 2.
        Activity anchor = pairAsAnchor(R.id.pk_dialg_onebyone, 2);
        // The matched sheet replaces the waiting one under the same tag.
        await(() -> shown(anchor, "VoicePKMatchDialogFragment") != null && ((DialogFragment) shown(anchor, "VoicePKMatchDialogFragment")).getDialog() != null
                && ((DialogFragment) shown(anchor, "VoicePKMatchDialogFragment")).getDialog().findViewById(R.id.lin_pk_matched).getVisibility() == View.VISIBLE);
        DialogFragment matched = (DialogFragment) shown(anchor, "VoicePKMatchDialogFragment");
        assertEquals("anchor", text(matched.getDialog().findViewById(R.id.lin_pk_self_name)));
        assertEquals("anchor2", text(matched.getDialog().findViewById(R.id.lin_pk_others_name)));
        // Process 2 with 10 s is the opening step; its rdTitle is shown as the panel's title.
        VoicePkVO open = step(AppConfig.roomId, 2, 10);
        open.rdTitle = "Round 1";
        server.push(AppConfig.roomId, "OpenPKSuccess", new Object[]{open});
        await(() -> anchor.findViewById(R.id.layoutRoomOneByOneChild) != null);
        assertEquals("Round 1", text(anchor.findViewById(R.id.tvVoicePkOneByOneTitle)));
        // Joining the PK makes the client ask for an RTC token on the rival room's channel,
        // "2001".
        await(() -> server.received("getRtcToken").stream().anyMatch(call -> call.get("channelName").equals("2001")));
        server.push(AppConfig.roomId, "startPK", new Object[]{step(AppConfig.roomId, 3, 60)});
        // tick always returns true, so it can sit inside the await condition; each poll moves 1 s.
        // A 60 s fight reads "00:59" after one poll, and matching on "00:5" leaves room for a few
        // more polls.
        await(() -> tick(1) && text(anchor.findViewById(R.id.tvVoicePkOneByOneTime)).startsWith("00:5"));
        assertEquals("00:05", resynced(AppConfig.roomId, anchor.findViewById(R.id.tvVoicePkOneByOneTime)));
        VoicePkVO votes = step(AppConfig.roomId, 3, 60);
        votes.totalVotes = 3;
        votes.otherTotalVotes = 1;
        // on a device that writes decimals with a comma
        Locale locale = Locale.getDefault();
        // Self 3 against other 1 gives 3 / (3 + 1) = 75, which must hold even where decimals are
        // written with a comma.
        Locale.setDefault(Locale.GERMANY);
        server.push(AppConfig.roomId, "updatePK", new Object[]{votes, 0, 5});
        await(() -> ((ProgressBar) anchor.findViewById(R.id.pbVoicePkOneByOneProgress)).getProgress() == 75);
        Locale.setDefault(locale);
        assertEquals("我方3", text(anchor.findViewById(R.id.tvVoicePkOneByOneVotesSelf)));
        // Four givers: the three slots show the first three.
        List<PkGiftSender> givers = new ArrayList<>();
        for (String avatar : new String[]{"g1.png", "g2.png", "g3.png", "g4.png"}) {
            PkGiftSender giver = new PkGiftSender();
            giver.avatar = avatar;
            givers.add(giver);
        }
        // Four givers go to this side and none to the other side.
        server.push(AppConfig.roomId, "sendGiftPk", new Object[]{givers, new ArrayList<>()});
        // Slot 2 is the third slot, so it should show g3.png; g4.png has no slot.
        await(() -> giver(anchor.findViewById(R.id.rvVoicePkOneByOneAudienceSelf), 2).contains("g3.png"));
        // isWin 1 with a 3 s result step shows the win badge on this side.
        server.push(AppConfig.roomId, "beforefinishPK", new Object[]{result(AppConfig.roomId, 1, 3)});
        await(() -> anchor.findViewById(R.id.ivVoicePkOneByOneWinSelf).getVisibility() == View.VISIBLE);
        // Four seconds outlast the 3 s result step, so the panel is removed.
        tick(4);
        assertNull(anchor.findViewById(R.id.layoutRoomOneByOneChild));
    }

    @Test
    public void pk4TeamPanelSeatTapOpensTheSeatManager() throws IOException {
        // Team PK is pkType 3.
        Activity anchor = pairAsAnchor(R.id.pk_dialg_group, 3);
        server.push(AppConfig.roomId, "OpenPKSuccess", new Object[]{step(AppConfig.roomId, 2, 10)});
        await(() -> anchor.findViewById(R.id.layoutTeamPkChild) != null);
        // While the team panel is up, the normal seat layout is hidden.
        assertEquals(View.GONE, anchor.findViewById(R.id.layoutMikeChild).getVisibility());
        RecyclerView self = anchor.findViewById(R.id.rvVoicePkTeamMemberSelf);
        // This side shows 8 seat cells.
        assertEquals(8, self.getAdapter().getItemCount());
        // As the anchor, tapping a team seat opens the seat manager dialog.
        click(seat(self, 0));
        dialog(anchor, "AnchorOperationMikeFragmentDialog");
        server.push(AppConfig.roomId, "startPK", new Object[]{step(AppConfig.roomId, 3, 60)});
        await(() -> tick(1) && text(anchor.findViewById(R.id.tvVoicePkTeamTime)).equals("00:59"));
        assertEquals("00:05", resynced(AppConfig.roomId, anchor.findViewById(R.id.tvVoicePkTeamTime)));
    }

    @Test
    public void pk5RoomPanelSeatTapsReachOnlyTheViewersRoom() throws IOException {
        // The anchor's other room and room 2001 pair in room mode (pkType 1); the viewer watches
        // from 2001.
        pairAsViewer(1);
        Activity viewer = enterRoom("audience", 2001);
        server.push(2001, "OpenPKSuccess", new Object[]{step(2001, 2, 10)});
        await(() -> viewer.findViewById(R.id.layoutRoomPkChild) != null);
        // A viewer gets no exit button.
        assertEquals(View.GONE, viewer.findViewById(R.id.tvVoicePkRoomExit).getVisibility());
        click(seat(viewer.findViewById(R.id.rvVoicePkRoomMemberOther), 0));
        click(seat(viewer.findViewById(R.id.rvVoicePkRoomMemberSelf), 1));
        // Only one authUpAssistan may arrive, so the tap on the rival side's seat sent nothing.
        // Index 1 on this side is seat no "2" of room 2001.
        await(() -> server.received("authUpAssistan").size() == 1);
        assertEquals("2", server.received("authUpAssistan").get(0).get("no"));
        assertEquals("2001", server.received("authUpAssistan").get(0).get("roomId"));
        server.push(2001, "startPK", new Object[]{step(2001, 3, 60)});
        await(() -> tick(1) && text(viewer.findViewById(R.id.tvVoicePkRoomTime)).equals("00:59"));
        assertEquals("00:05", resynced(2001, viewer.findViewById(R.id.tvVoicePkRoomTime)));
    }

    @Test
    public void pk6QuitRunningTeamPkAfterConfirming() throws IOException {
        Activity anchor = pairAsAnchor(R.id.pk_dialg_group, 3);
        server.push(AppConfig.roomId, "OpenPKSuccess", new Object[]{step(AppConfig.roomId, 2, 10)});
        await(() -> anchor.findViewById(R.id.layoutTeamPkChild) != null);
        click(anchor, R.id.tvVoicePkTeamExit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the exit ends the team PK: the panel goes, the seat layout comes back, and
        // the server no longer holds a PK for 2001.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> anchor.findViewById(R.id.layoutTeamPkChild) == null);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.layoutMikeChild).getVisibility());
        assertNull(server.pkOf(2001));
        // A room or team PK that the other side quits while this anchor confirms: the server refuses, the toast says why.
        int[][] modes = {{R.id.pk_dialg_room, 1, R.id.layoutRoomPkChild, R.id.tvVoicePkRoomExit}, {R.id.pk_dialg_group, 3, R.id.layoutTeamPkChild, R.id.tvVoicePkTeamExit}};
        for (int[] mode : modes) {
            click(chooser(anchor).getDialog().findViewById(mode[0]));
            await(() -> shown(anchor, "VoicePKDialogFragment") == null);
            call("anchor2", APPLY, "pkType", mode[1], "roomId", 2001);
            server.push(AppConfig.roomId, "OpenPKSuccess", new Object[]{step(AppConfig.roomId, 2, 10)});
            await(() -> anchor.findViewById(mode[2]) != null);
            click(anchor, mode[3]);
            // The confirm dialog is held open while anchor2 quits, so the panel closes by itself
            // before the anchor confirms.
            AlertDialog late = (AlertDialog) ShadowDialog.getLatestDialog();
            call("anchor2", "/api/httpVoice/quitPK", "roomId", 2001);
            await(() -> anchor.findViewById(mode[2]) == null);
            // Clearing the toasts keeps an earlier toast from satisfying the wait below.
            ShadowToast.reset();
            click(late.getButton(DialogInterface.BUTTON_POSITIVE));
            await(() -> "Not in a PK".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void pk7RoomPkResultThenEndOfRound() throws IOException {
        Activity anchor = pairAsAnchor(R.id.pk_dialg_room, 1);
        server.push(AppConfig.roomId, "OpenPKSuccess", new Object[]{step(AppConfig.roomId, 2, 10)});
        await(() -> anchor.findViewById(R.id.layoutRoomPkChild) != null);
        // isWin 2 with a 3 s result step gives the title asserted below.
        VoicePkVO result = result(AppConfig.roomId, 2, 3);
        ApiUsersVoiceAssistan seated = new ApiUsersVoiceAssistan();
        // Only this added entry has status 1, so it is the only name in the dialog's content.
        seated.status = 1;
        seated.userName = "fan";
        result.pkResultRoom.assistans.add(seated);
        server.push(AppConfig.roomId, "beforefinishPK", new Object[]{result});
        DialogFragment win = dialog(anchor, "VoicePKWinDialogFragment");
        assertEquals("本轮PK失败", text(win.getDialog().findViewById(com.britevan.livecommon.R.id.tvLiveDialogTitle)));
        // only the seated users are named
        assertEquals("fan", text(win.getDialog().findViewById(com.britevan.livecommon.R.id.tvLiveDialogContent)));
        // Ending the 3 s result step brings up the end-of-round dialog.
        tick(3);
        // The end-of-round dialog's own countdown (a view animation, played out at once here) ends the round.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.VoicePkEnd_again).getVisibility());
        assertNull(anchor.findViewById(R.id.layoutRoomPkChild));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.layoutMikeChild).getVisibility());
    }

    @Test
    public void pk8MyMicFollowsThePkSeats() throws IOException {
        // The anchor's other room and 2001 pair in team mode (pkType 3), and the viewer is in
        // 2001.
        pairAsViewer(3);
        Activity viewer = enterRoom("audience", 2001);
        // kickedBeforeOpen with 2 opens the kicked dialog with the title asserted below.
        server.push(2001, "kickedBeforeOpen", new Object[]{2});
        DialogFragment kicked = dialog(viewer, "PkUserKickedFragmentDialog");
        assertEquals("主播发起了单人pk模式 稍后再上麦互动吧~", text(kicked.getDialog().findViewById(R.id.PkUserKicked_Title)));
        VoicePkVO pk = step(2001, 3, 60);
        // The viewer is placed on the first seat of this side with onOffState 1, and the same PK
        // object is reused for the pushes that follow.
        pk.thisAssistans.get(0).usersVoiceAssistan.uid = server.userId("audience");
        pk.thisAssistans.get(0).usersVoiceAssistan.onOffState = 1;
        // The last argument selects the change. As asserted here, 1 puts the viewer on air, 4
        // turns their mic off and 2 returns them to the audience.
        server.push(2001, "updatePK", new Object[]{pk, server.userId("audience"), 1});
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.BROADCAST);
        server.push(2001, "updatePK", new Object[]{pk, server.userId("audience"), 4});
        await(() -> AppConfig.micState == 0);
        server.push(2001, "updatePK", new Object[]{pk, server.userId("audience"), 2});
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.AUDIENCE);
    }

    /** The anchor opens "more", then "PK": the PK chooser. */
    private DialogFragment chooser(Activity anchor) {
        // The "more" sheet's RecyclerView makes item views only during layout; measuring it and
        // laying it out at 1080×1920 makes getChildAt(0), the PK item, non-null.
        click(anchor, R.id.ivLiveVoiceMore);
        RecyclerView menu = ((DialogFragment) dialog(anchor, "VoiceLiveMoreDialogFragment")).getDialog().findViewById(R.id.rvVoiceLiveMore);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        click(menu.getChildAt(0).findViewById(R.id.layoutVoiceLiveMore));
        return dialog(anchor, "VoicePKDialogFragment");
    }

    /** The anchor goes live and applies for a PK of this mode; anchor2's room 2001 applies too. */
    private Activity pairAsAnchor(int mode, int pkType) throws IOException {
        Activity anchor = openLive("PK");
        click(chooser(anchor).getDialog().findViewById(mode));
        // The chooser closes once the server has taken the application, before the other side applies.
        await(() -> shown(anchor, "VoicePKDialogFragment") == null);
        call("anchor2", APPLY, "pkType", pkType, "roomId", 2001);
        return anchor;
    }

    /** Another room of the anchor and room 2001 are paired in this mode, by their anchors. */
    private void pairAsViewer(int pkType) throws IOException {
        // The anchor opens a second room, "Rival", and takes its id from data.roomId in the
        // answer, so that room can pair with 2001.
        long other = call("anchor", "/api/httpVoice/openVoiceLive", "title", "Rival", "roomType", 0).getAsJsonObject("data").get("roomId").getAsLong();
        call("anchor", APPLY, "pkType", pkType, "roomId", other);
        call("anchor2", APPLY, "pkType", pkType, "roomId", 2001);
    }

    /** The paired PK of the room at a process step, as the server sends it on its own. */
    private VoicePkVO step(long roomId, int process, long seconds) {
        // Returns the object pkOf gives, with pkProcess and processEndTime overwritten. These
        // tests use process 2 for opening, 3 for the fight and 4 for the result.
        VoicePkVO pk = server.pkOf(roomId);
        pk.pkProcess = process;
        pk.processEndTime = seconds;
        return pk;
    }

    /** The result step: isWin as the server gives it, the room's seats restored after punishment. */
    private VoicePkVO result(long roomId, int isWin, long seconds) {
        VoicePkVO pk = step(roomId, 4, seconds);
        pk.pkResultRoom = new ApiPkResultRoom();
        pk.pkResultRoom.isWin = isWin;
        pk.pkResultRoom.assistans = new ArrayList<>();
        // Each of this side's seats is copied into the result's room list, so the result lists the
        // same users that were seated in the PK.
        for (PkUserVoiceAssistan seat : pk.thisAssistans) {
            pk.pkResultRoom.assistans.add(seat.usersVoiceAssistan);
        }
        return pk;
    }

    private View seat(RecyclerView seats, int index) {
        seats.measure(0, 0);
        seats.layout(0, 0, 1080, 1920);
        // frame is the tappable part of the seat cell; the list is laid out first so the cell
        // exists.
        return seats.getChildAt(index).findViewById(R.id.frame);
    }

    /** The server tells the fight's time again (5 s), half a second off the running countdown; the label a second later. */
    private String resynced(long roomId, TextView time) {
        // The old countdown has just run half a second, and the server then resets it to 5 s.
        // After one tick the label must read "00:05". After another half second, the callers still
        // expect "00:05", so the earlier half-second offset must not bring it down to "00:04".
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        server.push(roomId, "startPK", new Object[]{step(roomId, 3, 5)});
        await(() -> tick(1) && text(time).equals("00:05"));
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        idle();
        return text(time);
    }

    /** What the image loader was last asked to show in a giver slot. */
    private static String giver(RecyclerView givers, int slot) {
        givers.measure(0, 0);
        givers.layout(0, 0, 1080, 1920);
        // Reads the tag that Glide stores on its target view; String.valueOf turns a missing tag
        // into "null", so contains fails rather than throwing.
        return String.valueOf(givers.getChildAt(slot).findViewById(R.id.Pk_Gift_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private boolean tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
        // Always returns true, so a tick can be put inside await conditions.
        return true;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Object shown(Activity activity, String tag) {
        // Returns null when no fragment holds the tag, which the tests use as "closed".
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
