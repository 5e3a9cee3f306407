/*
 * Opens the background picker route for room 2001. It checks the selection marks, the preview
 * picture, the VOICE_BG_SELECTED event, the cached room info and the background the server gives
 * on join. The listener registered in openList collects every event payload into picked. The
 * @After removes the cached room info so one test's saved VoiceOpenLiveBean does not leak into the
 * next.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.busvoicelive.entity.AppVoiceThumb;
import com.britevan.commonview.bean.VoiceOpenLiveBean;
import com.britevan.voicelive.R;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.AppTestBase;
import app.storage.AppConfig;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;

public class ChoiceBGActivityTest extends AppTestBase {
    /**
     * Filled by the event listener; left empty means the event never fired.
     */
    private final List<Object> picked = new ArrayList<>();

    @After
    public void forgetRoomInfo() {
        DataCache.getInstance().put(AppConfig.VOICE_LIVE_INFO_KEY, null);
    }

    /** BG-1 and BG-2: the owner of room 2001 sees the list, the first selected, and picks the second. */
    @Test
    public void pickedBackgroundReachesTheRoom() {
        signIn("anchor2");
        // Title and channelId are seeded here and asserted unchanged afterwards. So a pick must
        // merge voiceBgId into the saved bean rather than replace it.
        VoiceOpenLiveBean saved = new VoiceOpenLiveBean();
        saved.title = "Evening songs";
        saved.channelId = 3;
        DataCache.getInstance().put(AppConfig.VOICE_LIVE_INFO_KEY, saved);
        // 1003 is the id of anchor2, owner of room 2001; the first row starts marked with bg1.png
        // in the preview.
        RecyclerView list = openList(1003L);
        assertEquals(View.VISIBLE, selection(list, 0));
        assertTrue(preview(list).contains("bg1.png"));

        click(list.getChildAt(1).findViewById(R.id.voicebg));
        assertEquals(View.GONE, selection(list, 0));
        assertEquals(View.VISIBLE, selection(list, 1));
        assertTrue(preview(list).contains("bg2.png"));
        await(() -> !picked.isEmpty());
        // The event payload is the picked AppVoiceThumb, here id 2 from the second row.
        assertEquals(2, ((AppVoiceThumb) picked.get(0)).id);
        VoiceOpenLiveBean cached = DataCache.getInstance().get(AppConfig.VOICE_LIVE_INFO_KEY, VoiceOpenLiveBean.class);
        assertEquals("Evening songs", cached.title);
        assertEquals(3, cached.channelId);
        assertEquals(2, cached.voiceBgId);
        // Joining as user 1002 now gets bg2.png, so the change was saved on the server.
        assertTrue(server.joinRoom(2001, 1002).voiceThumb.endsWith("bg2.png"));
    }

    /** Another anchor's room: the server refuses, its message shows, the room keeps its background. */
    @Test
    public void refusedUpdateShowsTheServersMessage() {
        signIn("anchor");
        RecyclerView list = openList(1001L);
        click(list.getChildAt(1).findViewById(R.id.voicebg));
        await(() -> "Only the room's anchor can change its background".equals(ShadowToast.getTextOfLatestToast()));
        // The second row stays marked, but no event fires and the server keeps bg1.png.
        assertEquals(View.VISIBLE, selection(list, 1));
        assertTrue(picked.isEmpty());
        assertTrue(server.joinRoom(2001, 1002).voiceThumb.endsWith("bg1.png"));
    }

    private RecyclerView openList(long anchorId) {
        // Registered before the screen opens so an event sent during loading is still caught.
        EventCenter.getInstance().register(AppConfig.VOICE_BG_SELECTED, picked::add);
        ChoiceBGActivity screen = open("/KlcVoiceLive/VoiceBg", "anchorId", anchorId, "roomId", 2001L);
        RecyclerView list = screen.findViewById(R.id.rvChoiceBGList);
        // Rows arrive asynchronously; the wait for two children ensures both rows exist before
        // getChildAt is used.
        await(() -> list.getChildCount() == 2);
        return list;
    }

    /**
     * getChildAt counts laid-out children; with two short rows, child and list position coincide.
     */
    private static int selection(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.voicebg_Selection).getVisibility();
    }

    /** The picture the preview was asked to show. */
    private static String preview(RecyclerView list) {
        // Wraps the preview ImageView in a Glide target to read the request Glide attached to it.
        // The tests search its string form for the picture's file name.
        return String.valueOf(new DrawableImageViewTarget(((View) list.getParent()).findViewById(R.id.ivBG)).getRequest());
    }
}
