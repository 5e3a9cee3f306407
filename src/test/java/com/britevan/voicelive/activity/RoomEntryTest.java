/*
 * Checks that the room screens open through their routes and fill from the server. The anchor
 * opens a live, a second user enters room 2001, and the anchor shrinks the live and comes back.
 * Progress is read from the addRoomProcessLog requests the app sends. The room socket is checked
 * by pushing a new title and watching it reach the header.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.voicelive.R;

import org.junit.Test;

import java.util.Map;

import app.AppTestBase;
import app.storage.AppConfig;

/** AR-1 and AU-1: the room screens open through their routes against the stand-in. */
public class RoomEntryTest extends AppTestBase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * True when any parameter of any recorded log entry equals the text, whatever its key.
     */
    private boolean logged(String what) {
        for (Map<String, String> log : server.received("addRoomProcessLog")) {
            if (log.containsValue(what)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherOpensTheAnchorScreenAndStartingJoinsTheRoom() {
        VoiceLiveAnchorActivity anchor = openLive("Morning talk");
        long roomId = AppConfig.roomId;
        assertEquals("Morning talk", server.received("openVoiceLive").get(0).get("title"));
        // "1001" is the id of user "anchor", sent as _uid_ with the open request.
        assertEquals("1001", server.received("openVoiceLive").get(0).get("_uid_"));
        assertNull(anchor.findViewById(R.id.tvVoiceOpenLiveStart));
        // Waits for the log entry with this text before reading the header.
        await(() -> logged("主播成功"));
        assertEquals("Morning talk", text(anchor, R.id.tvRoomTitle));
        // The room's socket: a title change the server sends reaches the header.
        server.push(roomId, "onLiveTitleMsg", "Renamed");
        await(() -> text(anchor, R.id.tvRoomTitle).equals("Renamed"));
    }

    @Test
    public void aSecondUserEntersTheOpenRoomAndSeesItFilled() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        await(() -> logged("观众成功"));
        // Room 2001 is anchor2's "Evening songs" with one viewer online. The viewer sees the gift
        // button but not the speak button.
        assertEquals("Evening songs", text(viewer, R.id.tvRoomTitle));
        assertEquals("anchor2", text(viewer, R.id.tvAnchorName));
        assertEquals("No.1", text(viewer, R.id.VoiceLive_Audience_Name));
        assertEquals("1", text(viewer, R.id.tvVoiceLiveOnlineNumber));
        assertTrue(viewer.findViewById(R.id.ivSendGift).isShown());
        assertFalse(viewer.findViewById(R.id.ivVoiceLiveSpeak).isShown());
    }

    @Test
    public void theAnchorShrinksTheLiveAndComesStraightBackIntoIt() {
        VoiceLiveAnchorActivity anchor = openLive("Morning talk");
        long roomId = AppConfig.roomId;
        click(anchor, R.id.ivVoiceLiveClose);
        click(((DialogFragment) dialog(anchor, "SmallDiaLogFragment")).getDialog().findViewById(R.id.smallRoom));
        VoiceLiveAnchorActivity again = follow();
        destroyFinished();
        assertNull(again.findViewById(R.id.tvVoiceOpenLiveStart));
        assertEquals("Morning talk", text(again, R.id.tvRoomTitle));
        // Still one open request after coming back, so the reopened screen rejoins without opening
        // the room again.
        assertEquals(1, server.received("openVoiceLive").size());
        server.push(roomId, "onLiveTitleMsg", "Renamed");
        await(() -> text(again, R.id.tvRoomTitle).equals("Renamed"));
    }
}
