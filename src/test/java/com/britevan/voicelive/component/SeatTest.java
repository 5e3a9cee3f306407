/*
 * Drives the viewer's side of taking a seat in anchor2's room 2001 through the real screens: being
 * seated after anchor2 agrees, joining and leaving the mic queue, and being refused at a locked
 * seat. The tests play anchor2 by calling the server's API under that account, then check
 * AppConfig fields, the viewer's views and the requests the server recorded.
 */
package com.britevan.voicelive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.AppTestBase;
import app.storage.AppConfig;

/** SH-15, SH-16: a viewer of anchor2's open room 2001 asks for a seat; anchor2 answers from its own app. */
public class SeatTest extends AppTestBase {

    @Test
    public void viewerTapsAnEmptySeatAndIsSeatedWhenTheAnchorAgrees() throws Exception {
        Activity room = enterRoom("audience", 2001);
        click(seat(room, 2).findViewById(R.id.frame));
        // The wait lets the seat request reach the server before its log is read.
        await(() -> AppConfig.linkMicState == 2);
        assertEquals("2", server.received("authUpAssistan").get(0).get("no"));
        // anchor2 answers through the server's API rather than through its screen, for seat 2 and
        // the viewer's uid.
        call("anchor2", "/api/httpVoice/dealUpAssistantAsk", "no", 2, "status", 1, "roomId", 2001, "uid", server.userId("audience"));
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.BROADCAST);
        assertEquals("audience", ((TextView) seat(room, 2).findViewById(R.id.VoiceLive_Audience_Name)).getText().toString());
    }

    @Test
    public void viewerJoinsTheMicQueueAndLeavesIt() throws Exception {
        Activity room = enterRoom("audience", 2001);
        TextView apply = confirm(room);
        assertEquals("申请连麦", apply.getText().toString());
        click(apply);
        await(() -> AppConfig.linkMicState == 2);
        // The queue as anchor2 sees it holds one user, the viewer.
        assertEquals(1, call("anchor2", "/api/httpVoice/getWaitingUsers", "roomId", 2001).getAsJsonArray("data").size());
        TextView cancel = confirm(room);
        assertEquals("取消申请", cancel.getText().toString());
        click(cancel);
        await(() -> AppConfig.linkMicState == 1);
        assertEquals(0, call("anchor2", "/api/httpVoice/getWaitingUsers", "roomId", 2001).getAsJsonArray("data").size());
    }

    @Test
    public void aLockedSeatIsRefusedWithoutAsking() throws Exception {
        call("anchor2", "/api/httpVoice/lockAssistant", "no", 3, "lock", 0, "roomId", 2001);
        Activity room = enterRoom("audience", 2001);
        click(seat(room, 3).findViewById(R.id.frame));
        assertEquals("该麦已被封", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the refusal is made on the viewer's side.
        assertTrue(server.received("authUpAssistan").isEmpty());
    }

    /** Seat no. of the room's grid, laid out as the screen shows it. */
    private View seat(Activity room, int no) {
        RecyclerView seats = room.findViewById(R.id.rvMikeList);
        // Under Robolectric the grid has no child views until it is measured and laid out; seat no
        // is child no - 1, so seat 2 is child 1.
        seats.measure(0, 0);
        seats.layout(0, 0, 1080, 1080);
        return seats.getChildAt(no - 1);
    }

    /** The mic-queue sheet's button, the sheet opened from the viewer's bar and its queue loaded. */
    private TextView confirm(Activity room) throws InterruptedException {
        // The wait below needs a fetch newer than this count; otherwise the cancel step would pass
        // on the earlier fetch.
        int asked = server.received("getWaitingUsers").size();
        click(room, R.id.ivUpperMike);
        DialogFragment sheet = dialog(room, "LinkMicDialogFragment");
        await(() -> sheet.getDialog() != null && server.received("getWaitingUsers").size() > asked);
        Thread.sleep(200);
        idle();
        return sheet.getDialog().findViewById(R.id.tvLinkConfirm);
    }
}
