/*
 * Exercises the viewer's room screen against rooms opened through HTTP calls. It covers swiping
 * the side panel, leaving or shrinking through the close sheet, the paid-room free trial and
 * payment, the anchor switching the room mode, the end-of-live summary, and being kicked. RxJava's
 * computation scheduler is swapped for a TestScheduler before each test and reset after, so the
 * trial countdown ticks only when wait() moves that clock and the main looper together. Dialogs
 * are found by fragment tag and awaited until actually showing before their buttons are clicked.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.libuser.model.ApiKickLive;
import com.britevan.voicelive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.AppTestBase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** AU-2..AU-8: a viewer in a room the anchor runs through the stand-in. */
public class AudienceRoomTest extends AppTestBase {

    /**
     * JUnit builds a new instance for every test, so each test's clock starts at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void clock() {
        // The free-watch countdown's interval ticks as the test moves this clock on.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void realClock() {
        // Clears every RxJava plugin handler so later tests get the normal schedulers back.
        RxJavaPlugins.reset();
    }

    /**
     * Sends a down at fromX and an up at toX at height 500, with no moves in between. It then
     * idles the main looper for a second so posted work and animations finish. From the tests, a
     * 40-pixel move (300 to 340) leaves the panel in place, while 100 pixels right (300 to 400)
     * moves it to 1500 and 100 pixels left brings it back to 0.
     */
    private static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 500, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Moves the Rx clock and the main looper by the same number of seconds, so countdown ticks and
     * main-thread posts stay in step.
     */
    private void wait(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The anchor opens a room charging roomTypeVal gold; its id. */
    private long openPaidRoom(int roomType, String price) throws IOException {
        // Opens a room as "anchor" over HTTP and reads data.roomId from the JSON reply. In these
        // tests roomType 2 with "10" is the paid mode and 0 with "0" is a free room.
        return call("anchor", "/api/httpVoice/openVoiceLive", "title", "Paid talk", "roomType", roomType, "roomTypeVal", price)
                .getAsJsonObject("data").get("roomId").getAsLong();
    }

    /**
     * The type parameter lets callers assign the dialog to the type they need. A fragment can be
     * found by tag before its dialog exists or shows, hence the wait.
     */
    private <T extends DialogFragment> T shown(VoiceLiveAudienceActivity viewer, String tag) {
        T dialog = dialog(viewer, tag);
        await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void swipingRightHidesTheSidePanelAndLeftBringsItBack() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // fl_root1 takes the gestures; fl_root3 is the panel whose translation is checked.
        View root = viewer.findViewById(R.id.fl_root1), panel = viewer.findViewById(R.id.fl_root3);
        swipe(root, 300, 340);
        assertEquals(0f, panel.getTranslationX(), 0);
        swipe(root, 300, 400);
        assertEquals(1500f, panel.getTranslationX(), 0);
        assertEquals(View.GONE, viewer.findViewById(R.id.fl_root4).getVisibility());
        swipe(root, 400, 300);
        assertEquals(0f, panel.getTranslationX(), 0);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.fl_root5).getVisibility());
    }

    @Test
    public void theViewerLeavesThroughTheSheet() throws IOException {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        click(viewer, R.id.ivVoiceLiveClose);
        DialogFragment sheet = shown(viewer, "SmallDiaLogFragment");
        click(sheet.getDialog().findViewById(R.id.closeRoom));
        // The activity finishes after an asynchronous step, so the test polls.
        await(viewer::isFinishing);
        assertEquals("2001", server.received("leaveVoiceRoomOpt").get(0).get("roomId"));
        // The voice engine left the room and told the server.
        await(() -> server.received("addRoomProcessLog").stream().anyMatch(log -> log.get("step").equals("3")));
        // Right after, the header of the next room loads its own anchor's wishes and guards.
        VoiceLiveAudienceActivity next = enterRoom("audience", openPaidRoom(0, "0"));
        ViewGroup marquee = next.findViewById(R.id.viewVoiceLiveMarquee);
        await(() -> marquee.getChildCount() == 1 && ((RecyclerView) next.findViewById(R.id.rvGuardList)).getAdapter() != null);
        assertEquals("Rose 3/10", ((TextView) marquee.getChildAt(0).findViewById(R.id.gift_will_name)).getText().toString());
        // Each header API is expected four times: two loads for anchor 1003 of room 2001 and two
        // for 1001 of the new room. Sorting makes the check independent of arrival order.
        for (String api : new String[]{"getWishList", "getMyGuardList"}) {
            await(() -> server.received(api).size() == 4);
            assertEquals(Arrays.asList("1001", "1001", "1003", "1003"),
                    server.received(api).stream().map(load -> load.get("anchorId")).sorted().collect(Collectors.toList()));
        }
    }

    @Test
    public void shrinkingAfterPayingKeepsTheRoomAndOpensItAgain() throws IOException {
        // Paid room at 10 gold; the viewer is topped up with exactly that amount.
        long roomId = openPaidRoom(2, "10");
        VoiceLiveAudienceActivity viewer = enterRoom("audience", roomId);
        server.topUp(server.userId("audience"), 10);
        // 31 seconds is past the end of the trial. The next test shows the timer reading "1" at 29
        // seconds and the pay dialog appearing at 30.
        wait(31);
        click(((DialogFragment) shown(viewer, "RoomPayTipsDialogFragment")).getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        await(() -> viewer.getSupportFragmentManager().findFragmentByTag("RoomPayTipsDialogFragment") == null);
        click(viewer, R.id.ivVoiceLiveClose);
        click(((DialogFragment) shown(viewer, "SmallDiaLogFragment")).getDialog().findViewById(R.id.smallRoom));
        assertTrue(viewer.isFinishing());
        // follow() returns the activity reopened by shrinking, and destroyFinished() removes the
        // old one so only the new screen is live.
        VoiceLiveAudienceActivity again = follow();
        destroyFinished();
        // Shown again as it was: no second trial, nothing more to pay, still in the room.
        wait(31);
        // Another 31 seconds with no timer, no pay dialog and no leave request shows the paid
        // state carried over to the reopened screen.
        assertEquals(View.GONE, again.findViewById(R.id.layoutTimer).getVisibility());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("RoomPayTipsDialogFragment"));
        assertTrue(server.received("leaveVoiceRoomOpt").isEmpty());
        // A title push still reaching the new activity shows it is still attached to the room's
        // socket.
        server.push(roomId, "onLiveTitleMsg", "Late talk");
        await(() -> ((TextView) again.findViewById(R.id.tvRoomTitle)).getText().toString().equals("Late talk"));
        // and it can be shrunk again
        click(again, R.id.ivVoiceLiveClose);
        click(((DialogFragment) shown(again, "SmallDiaLogFragment")).getDialog().findViewById(R.id.smallRoom));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theRoomCannotBeShrunkOrSwitchedDuringTheFreeTrial() throws IOException {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", openPaidRoom(2, "10"));
        // Three seconds is well inside the trial, when shrinking is refused with a toast and the
        // screen stays.
        wait(3);
        click(viewer, R.id.ivVoiceLiveClose);
        click(((DialogFragment) shown(viewer, "SmallDiaLogFragment")).getDialog().findViewById(R.id.smallRoom));
        assertEquals("请先试看吧亲~", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void afterTheFreeTrialTheViewerPaysToKeepWatching() throws IOException {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", openPaidRoom(2, "10"));
        wait(29);
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tvTimer)).getText().toString());
        wait(1);
        // At 30 seconds the trial ends and the pay dialog appears.
        DialogFragment pay = shown(viewer, "RoomPayTipsDialogFragment");
        click(pay.getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        // With no gold, confirming opens the no-money dialog. Its recharge button hands off to the
        // coin route, and the pay dialog shows again.
        DialogFragment noMoney = shown(viewer, "NoMoneyTipsDialogFragment");
        click(noMoney.getDialog().findViewById(com.britevan.livecommon.R.id.tvNoMoneyTipsRecharge));
        assertTrue(handedOff("/KlcMoney/MyCoinActivity"));
        pay = shown(viewer, "RoomPayTipsDialogFragment");
        server.topUp(server.userId("audience"), 10);
        click(pay.getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        await(() -> viewer.getSupportFragmentManager().findFragmentByTag("RoomPayTipsDialogFragment") == null);
        // Two deduction requests: the first was refused for lack of gold, the second went through
        // after the top-up.
        assertEquals(2, server.received("startDeduction").size());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void theAnchorMakesTheRoomPaidThenFreeAgain() throws IOException {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // anchor2 owns room 2001, so its mode change reaches the viewer and brings up the pay
        // dialog.
        call("anchor2", "/api/liveCommon/updateLiveRoomType", "roomId", 2001, "roomType", 2, "roomTypeVal", "10");
        DialogFragment pay = shown(viewer, "RoomPayTipsDialogFragment");
        call("anchor2", "/api/liveCommon/updateLiveRoomType", "roomId", 2001, "roomType", 0, "roomTypeVal", "0");
        // Switching back to free shows a toast naming the new mode and takes the pay dialog down.
        await(() -> "主播将房间模式改为：Free".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.getDialog() != null && pay.getDialog().isShowing());
        // A reminder push with 60 opens the end-of-time dialog; the exit push then opens the
        // no-money dialog.
        server.push(2001, "onUserTimmerRoomRemind", 60);
        shown(viewer, "OOOLiveEndDialogFragment");
        server.push(2001, "onTimerExitRoom", new Object[]{null});
        shown(viewer, "NoMoneyTipsDialogFragment");
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheViewerSeesTheSummaryAndFollows() throws IOException {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // Closing the live makes the summary view appear, so its follow button is polled for
        // rather than read at once.
        call("anchor2", "/api/httpVoice/closeVoiceLive", "roomId", 2001);
        await(() -> viewer.findViewById(R.id.tvVoiceLiveCloseAnchorFollow) != null);
        TextView follow = viewer.findViewById(R.id.tvVoiceLiveCloseAnchorFollow);
        assertEquals("+  关注", follow.getText().toString());
        click(follow);
        await(() -> "已关注".equals(follow.getText().toString()));
        // "1003" is the id of anchor2, the anchor being followed.
        assertEquals("1003", server.received("setAtten").get(0).get("touid"));
        click(viewer, R.id.tvVoiceLiveCloseBack);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aViewerKickedByAManagerLeavesTheRoom() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        ApiKickLive kick = new ApiKickLive();
        // The kick targets the viewer's own id, so the screen must finish.
        kick.touid = server.userId("audience");
        server.push(2001, "onManageKickRoom", kick);
        await(viewer::isFinishing);
    }
}
