/*
 * Drives the anchor's live room against the server. Each test opens a live titled "My room" and
 * works it through its sheets: the header sheet (end, leave, lock), the "more" sheet (settings,
 * live time, sound effects), seat management, link-mic requests and invitations, and background
 * music. Results are checked three ways: in the views, in what the server received or reports on a
 * fresh join, and in the voice engine's private fields read through `engine`.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.music.BackgroundMusicManager;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.voicelive.R;
import com.britevan.voicelive.dialog.AnchorOperationMikeFragmentDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import app.AppTestBase;
import app.storage.AppConfig;
import app.storage.StoragePaths;

/** The anchor's live room (AR-8..AR-16), against the stand-in server. */
public class AnchorRoomTest extends AppTestBase {

    /** The room action sheet, opened from the header's close button. */
    private Dialog sheet(VoiceLiveAnchorActivity anchor) {
        click(anchor, R.id.ivVoiceLiveClose);
        // The sheet is a `DialogFragment` found by its tag; its `Dialog` holds the buttons.
        return ((DialogFragment) dialog(anchor, "SmallDiaLogFragment")).getDialog();
    }

    @Test
    public void endingTheLiveShowsTheSummaryThenLeaves() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        click(sheet(anchor).findViewById(R.id.closeRoom));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // No viewer has joined, so the count in the question is 0.
        assertEquals("当前有0位观众正在看你表演，是否结束直播？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The back button exists only once the summary layout is shown, so waiting on it waits for
        // the close to finish.
        await(() -> anchor.findViewById(R.id.tvVoiceLiveCloseBack) != null);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.layoutVoiceLiveCloseInfoAnchor).getVisibility());
        assertEquals(1, server.received("closeVoiceLive").size());
        // the voice room is left and the leave logged
        await(() -> server.received("addRoomProcessLog").stream().anyMatch(p -> "3".equals(p.get("step")) && "主播成功".equals(p.get("message"))));
        click(anchor, R.id.tvVoiceLiveCloseBack);
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void leavingForAWhileKeepsTheRoomOpen() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        // Read before leaving, since the check afterwards needs it.
        long roomId = AppConfig.roomId;
        click(sheet(anchor).findViewById(R.id.leaveRoom));
        await(anchor::isFinishing);
        assertEquals(1, server.received("leaveRoomTemporarily").size());
        // The server still lets the anchor join the room after a temporary leave.
        assertNotNull(server.joinRoom(roomId, server.userId("anchor")));
    }

    @Test
    public void lockingAndUnlockingTheRoom() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        TextView lock = sheet(anchor).findViewById(R.id.lockRoom);
        assertEquals("房间上锁", lock.getText().toString());
        click(lock);
        // The lock state is read from what a fresh audience join reports, not from the anchor's
        // view.
        await(() -> server.joinRoom(AppConfig.roomId, server.userId("audience")).liveLockStatus == 1);
        // The sheet is opened again to see the label for the new state.
        lock = sheet(anchor).findViewById(R.id.lockRoom);
        assertEquals("房间解锁", lock.getText().toString());
        click(lock);
        await(() -> server.joinRoom(AppConfig.roomId, server.userId("audience")).liveLockStatus == 0);
    }

    /** Opens the bottom bar's "more" sheet and taps its item. */
    private void more(VoiceLiveAnchorActivity anchor, String item) {
        click(anchor, R.id.ivLiveVoiceMore);
        DialogFragment more = dialog(anchor, "VoiceLiveMoreDialogFragment");
        tap(more.getDialog().getWindow().getDecorView(), item);
    }

    /** Taps the clickable view that holds the text, once it is shown. */
    private void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            // `findViewsWithText` appends to `found`, so it is retried until the item is laid out.
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View view = found.get(0);
        // Climbs to the first clickable ancestor, since the text view itself may not take clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    @Test
    public void settingsListTheAdminsAndChangeTheTitle() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        more(anchor, "设置");
        // Settings item 0 opens the admin list and item 3 the title dialog; the list holds one
        // admin.
        pick(dialog(anchor, "AnchorSettingDialogFragment"), 0);
        DialogFragment admins = dialog(anchor, "LiveAdminListDialogFragment");
        await(() -> ((ListView) admins.getDialog().findViewById(com.britevan.livecommon.R.id.lvLiveDialog)).getCount() == 1);
        more(anchor, "设置");
        pick(dialog(anchor, "AnchorSettingDialogFragment"), 3);
        Dialog title = ((DialogFragment) dialog(anchor, "AnchorChangeRoomTitleDialog")).getDialog();
        ((EditText) title.findViewById(com.britevan.livecommon.R.id.etLiveDialog)).setText("New title");
        click(title.findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        // The header shows the new title once the server accepts it.
        await(() -> "New title".equals(((TextView) anchor.findViewById(R.id.tvRoomTitle)).getText().toString()));
    }

    @Test
    public void liveTimeShowsHowLongTheRoomHasBeenOpen() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        more(anchor, "直播时长");
        Dialog time = ((DialogFragment) dialog(anchor, "LiveTimeDialogFragment")).getDialog();
        // a live of a few seconds
        assertTrue(((TextView) time.findViewById(com.britevan.livecommon.R.id.tvLiveDialogContent)).getText().toString().matches("00:0\\d"));
    }

    private View seat(VoiceLiveAnchorActivity anchor, int no) {
        // Seats are numbered from 1 and map to child index `no - 1`.
        return ((RecyclerView) anchor.findViewById(R.id.rvMikeList)).getChildAt(no - 1);
    }

    private String seatName(VoiceLiveAnchorActivity anchor, int no) {
        return ((TextView) seat(anchor, no).findViewById(R.id.VoiceLive_Audience_Name)).getText().toString();
    }

    /** The viewer asks for seat 1 and the anchor agrees from the request hint's list. */
    private void seatTheViewer(VoiceLiveAnchorActivity anchor) throws IOException {
        // The request is sent as "audience" straight to the server, as another device would.
        call("audience", "/api/httpVoice/authUpAssistan", "roomId", AppConfig.roomId, "no", 1);
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View hint = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // One request is pending, so the hint's count reads 1.
        assertEquals("1人正在申请连麦", ((TextView) hint.findViewById(R.id.tv_numb)).getText().toString());
        click(hint.findViewById(R.id.ll_link_mic));
        RecyclerView waiting = ((DialogFragment) dialog(anchor, "LinkMicDialogFragment")).getDialog().findViewById(R.id.rvLinkMic);
        await(() -> waiting.getChildCount() == 1);
        // Agreeing on the only waiting entry puts the viewer on seat 1, and the seat's name then
        // shows "audience".
        click(waiting.getChildAt(0).findViewById(R.id.tv_open));
        await(() -> "audience".equals(seatName(anchor, 1)));
    }

    @Test
    public void linkMicRequestIsAgreedOntoTheSeat() throws IOException, ReflectiveOperationException {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        seatTheViewer(anchor);
        // The server's first assistant entry is the viewer, so the seat change reached it.
        assertEquals(server.userId("audience"), server.joinRoom(AppConfig.roomId, server.userId("anchor")).assistanList.get(0).uid);
        // the closed sheet no longer reloads the queue when the next user asks
        awaitAnswers();
        // Loads so far; the request from "fan" below must not add one.
        int loads = server.received("getWaitingUsers").size();
        call("fan", "/api/httpVoice/authUpAssistan", "roomId", AppConfig.roomId, "no", 2);
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        awaitAnswers();
        assertEquals(loads, server.received("getWaitingUsers").size());
    }

    @Test
    public void managingASeatLocksItAndTakesItsUserDown() throws IOException {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        // Tapping empty seat 2 opens its manage sheet, where the first button locks it.
        click(seat(anchor, 2).findViewById(R.id.frame));
        Dialog manage = ((DialogFragment) dialog(anchor, "AnchorOperationMikeFragmentDialog")).getDialog();
        TextView lock = manage.findViewById(R.id.kick_mike);
        assertEquals("锁麦", lock.getText().toString());
        click(lock);
        // The label flips to the unlock text once the lock is applied.
        await(() -> "解锁".equals(lock.getText().toString()));
        click(manage.findViewById(R.id.kick_close));
        // Asking for the locked seat is answered with code 2.
        assertEquals(2, call("audience", "/api/httpVoice/authUpAssistan", "roomId", AppConfig.roomId, "no", 2).get("code").getAsInt());
        seatTheViewer(anchor);
        click(seat(anchor, 1).findViewById(R.id.frame));
        manage = ((DialogFragment) dialog(anchor, "AnchorOperationMikeFragmentDialog")).getDialog();
        TextView mute = manage.findViewById(R.id.stop_mike);
        click(mute);
        await(() -> "解禁".equals(mute.getText().toString()));
        // On an occupied seat the same button takes the user down; the seat then shows its
        // placeholder "No.1".
        click(manage.findViewById(R.id.kick_mike));
        await(() -> "No.1".equals(seatName(anchor, 1)));
        // the closed sheets no longer hear the seats' refreshes
        assertFalse(listening(AnchorOperationMikeFragmentDialog.class));
    }

    @Test
    public void invitingAFollowedUserOntoTheMic() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        // The connection button opens the link-mic list with its invite button.
        click(anchor, R.id.ivConnection);
        TextView invite = ((DialogFragment) dialog(anchor, "LinkMicDialogFragment")).getDialog().findViewById(R.id.tvLinkConfirm);
        await(() -> "邀请主播上麦".equals(invite.getText().toString()));
        click(invite);
        RecyclerView follows = ((DialogFragment) dialog(anchor, "FollowConnectionDialogFragment")).getDialog().findViewById(R.id.followconnection_list);
        // Two followed users are listed, "anchor2" first.
        await(() -> follows.getChildCount() == 2);
        assertEquals("anchor2", ((TextView) follows.getChildAt(0).findViewById(R.id.follow_connection_name)).getText().toString());
        click(follows.getChildAt(0).findViewById(R.id.follow_connection_state));
        await(() -> !server.received("inviteUserUpAssitant").isEmpty());
        // Uid 1003 is the one the server receives for "anchor2".
        assertEquals("1003", server.received("inviteUserUpAssitant").get(0).get("userId"));
    }

    @Test
    public void musicIsTheHostsAndEffectsPlayIntoTheRoom() throws IOException {
        // An empty file in the music directory, given a 60-second duration in `ShadowMediaPlayer`
        // so it can play.
        File track = new File(StoragePaths.musicDir, "song.mp3");
        track.getParentFile().mkdirs();
        track.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VoiceLiveAnchorActivity anchor = openLive("My room");
        click(anchor, R.id.ivVoiceLiveMusic);
        // The first tap must both start the music and switch the engine's `enabled` on; the second
        // turns both off.
        assertTrue(BackgroundMusicManager.getInstance().isPlaying() && engine("enabled", Boolean.class));
        click(anchor, R.id.ivVoiceLiveMusic);
        assertFalse(BackgroundMusicManager.getInstance().isPlaying() || engine("enabled", Boolean.class));
        // The music manager is a single instance, so it is released before other tests use it.
        BackgroundMusicManager.getInstance().release();
        more(anchor, "音效氛围");
        tap(((DialogFragment) dialog(anchor, "VoiceAirPopFragment")).getDialog().getWindow().getDecorView(), "Applause");
        await(() -> engine("effectPath", String.class) != null);
        // The chosen effect reaches the engine as a file path ending in "applause.mp3".
        assertTrue(engine("effectPath", String.class).endsWith("applause.mp3"));
    }

    @Test
    public void musicIsRefusedOnceAnotherUserHostsTheRoom() throws IOException {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        // "audience" becoming presenter turns the anchor's role into `AUDIENCE`.
        call("audience", "/api/httpVoice/applyToBePresenter", "roomId", AppConfig.roomId);
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.AUDIENCE);
        click(anchor, R.id.ivVoiceLiveMusic);
        // In that role the music button only shows a toast.
        assertEquals("请先上麦", ShadowToast.getTextOfLatestToast());
    }

    /** What the voice engine was last told. */
    private <T> T engine(String state, Class<T> type) {
        try {
            // Reads the private field of that name from the engine's single instance. A missing
            // field fails the test, and a wrong `type` makes the cast throw.
            Field field = RalnoRiaManager.class.getDeclaredField(state);
            field.setAccessible(true);
            return type.cast(field.get(RalnoRiaManager.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
