/*
 * Drives the voice room's host slot, guest seats, microphone toggle and speaking ripples through
 * the real activity while the test server answers the HTTP calls and records them. Each test opens
 * a room as a viewer or host, taps views, then uses await until a process-wide AppConfig field
 * (liveRole, micState) or a view's text reaches the expected value. seatName and text read the
 * rows of the rvMikeList seat list. speak feeds volumes into RalnoRiaRoomManager and moves the
 * main looper on. spreading reads VoiceAnchorAnimation's private animator to tell whether a ripple
 * is running.
 */
package com.britevan.voicelive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.commonview.view.VoiceAnchorAnimation;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;
import com.britevan.voicelive.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import app.AppTestBase;
import app.storage.AppConfig;

/** SH-17..SH-21: the host slot, the seats and the microphone. */
public class MicTest extends AppTestBase {

    @Test
    public void aViewerTakesTheEmptyHostSlotAndLeavesIt() throws Exception {
        // anchor2 steps down from room 2001 before the viewer enters, so the host slot the viewer
        // taps is empty.
        call("anchor2", "/api/httpVoice/downPresenter", "roomId", 2001);
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivAnchorAvatar);
        // The host name label changing to the viewer's name shows that they now hold the slot, and
        // the speak button shows that they got the host's mic controls.
        await(() -> "audience".equals(text(room.findViewById(R.id.tvAnchorName))));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivVoiceLiveSpeak).getVisibility());
        click(room, R.id.ivUpperMike);
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.AUDIENCE);
        assertEquals(View.GONE, room.findViewById(R.id.ivVoiceLiveSpeak).getVisibility());
        // The server's own record, read back through joinRoom, must agree: after leaving, the
        // viewer's presenterAssistant status is 0.
        assertEquals(0, server.joinRoom(2001, server.userId("audience")).presenterAssistant.status);
    }

    @Test
    public void aGuestLeavesTheSeat() throws Exception {
        Activity room = audienceOnSeat(2);
        click(room, R.id.ivUpperMike);
        // Seat rows are zero-based, so seat number 2 is row 1; an empty seat shows its number, so
        // "No.2" proves the seat was freed.
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.AUDIENCE && "No.2".equals(seatName(room, 1)));
        assertEquals(View.GONE, room.findViewById(R.id.ivVoiceLiveExpression).getVisibility());
    }

    @Test
    public void theHostTurnsTheMicOnAndOff() {
        Activity room = openLive("Songs");
        click(room, R.id.ivVoiceLiveSpeak);
        // micState 1 goes with the ivAnchorMike badge hidden, and 0 goes with it shown.
        await(() -> AppConfig.micState == 1);
        assertEquals(View.GONE, room.findViewById(R.id.ivAnchorMike).getVisibility());
        click(room, R.id.ivVoiceLiveSpeak);
        await(() -> AppConfig.micState == 0);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivAnchorMike).getVisibility());
    }

    @Test
    public void aFastSecondTapOnTheMicIsDropped() {
        Activity room = openLive("Songs");
        click(room, R.id.ivVoiceLiveSpeak);
        // The second tap uses performClick directly and comes only 150 ms after the first, so it
        // must be dropped: the mic ends on and the server sees exactly one offVolumn call.
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        room.findViewById(R.id.ivVoiceLiveSpeak).performClick();
        await(() -> AppConfig.micState == 1);
        assertEquals(1, server.received("offVolumn").size());
    }

    @Test
    public void seatsFollowTheServer() throws Exception {
        Activity room = enterRoom("audience", 2001);
        // With auto-up switched on, fan's request for seat no 3 is taken at once and shows in row
        // 2.
        call("anchor2", "/api/httpVoice/setAutoUpAssistant", "roomId", 2001, "on", 1);
        call("fan", "/api/httpVoice/authUpAssistan", "roomId", 2001, "no", 3);
        await(() -> "fan".equals(seatName(room, 2)));
        // uid 1004 is fan; once fan is kicked, row 2 falls back to its number label "No.3".
        call("anchor2", "/api/httpVoice/kickOutAssistan", "roomId", 2001, "uid", 1004);
        await(() -> "No.3".equals(seatName(room, 2)));
        call("fan", "/api/httpVoice/applyToBePresenter", "roomId", 2001);
        await(() -> "fan".equals(text(room.findViewById(R.id.tvAnchorName))));
    }

    @Test
    public void theSpeakersRipple() throws Exception {
        // fan takes seat 1 before the viewer enters, so row 0 already holds fan when the room
        // opens.
        call("anchor2", "/api/httpVoice/setAutoUpAssistant", "roomId", 2001, "on", 1);
        call("fan", "/api/httpVoice/authUpAssistan", "roomId", 2001, "no", 1);
        Activity room = enterRoom("audience", 2001);
        await(() -> "fan".equals(seatName(room, 0)));
        RecyclerView seats = room.findViewById(R.id.rvMikeList);
        // the engine reports volumes over and over, once the channel is joined; frames run only
        // as the clock moves, so a ripple lasts its time
        ShadowChoreographer.setPaused(true);
        await(() -> {
            // Volumes are fed again on every poll because the engine only passes them on once the
            // channel is joined; 1003 is the host and 1004 is fan on row 0.
            speak(1003, 1004);
            return spreading(room.findViewById(R.id.viewAnchorVolume)) && spreading(seats.getChildAt(0).findViewById(R.id.VoiceAspreadView));
        });
        // Row 1 is an empty seat, so it must get no ripple.
        assertFalse(spreading(seats.getChildAt(1).findViewById(R.id.VoiceAspreadView)));
        // once the speaker falls silent, the ripple ends by itself within two spreads; the clock
        // moves in short steps, so frames come as often as on a device
        RalnoRiaRoomManager.getInstance().feedVolume(1004, 0);
        // Thirty 100 ms steps give 3 s of main-looper time.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(spreading(seats.getChildAt(0).findViewById(R.id.VoiceAspreadView)));
    }

    /**
     * getChildAt returns null for a row that is not laid out, so the callers' await conditions
     * simply keep polling.
     */
    static String seatName(Activity room, int row) {
        View seat = ((RecyclerView) room.findViewById(R.id.rvMikeList)).getChildAt(row);
        return seat == null ? null : text(seat.findViewById(R.id.VoiceLive_Audience_Name));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The engine hears these users speak, and 100 ms of frames pass. */
    static void speak(long... uids) {
        for (long uid : uids) {
            RalnoRiaRoomManager.getInstance().feedVolume(uid, 80);
        }
        // Volumes are fed first and the looper is idled once, so all speakers' frames run in the
        // same 100 ms.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether the speaking ripple runs. */
    static boolean spreading(View ripple) {
        try {
            // The private field is looked up on VoiceAnchorAnimation itself; a non-null animator
            // counts as a running ripple.
            Field animator = VoiceAnchorAnimation.class.getDeclaredField("animator");
            animator.setAccessible(true);
            return animator.get(ripple) != null;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an AssertionError instead of forcing a
            // checked exception onto every caller.
            throw new AssertionError(e);
        }
    }
}
