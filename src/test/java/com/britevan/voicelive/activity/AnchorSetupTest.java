/*
 * Drives the anchor's pre-live setup screen and checks what it shows and what reaches the server.
 * Each test signs in as "anchor" through the launcher and lands on VoiceLiveAnchorActivity. It
 * then clicks views, picks rows in the dialogs the screen opens, and asserts on view text, toasts
 * and the parameters the server recorded under each API name. Recorded requests are read at index
 * 0, so each assertion relies on that request being the first of its kind in the test.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.voicelive.R;
import com.tatayuliao.yy.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.AppTestBase;
import app.storage.AppConfig;
import framework.lib.base.manager.DataCache;
import framework.lib.base.manager.EventCenter;

/** The anchor's setup panel before going live (AR-2..AR-7), against the stand-in server. */
public class AnchorSetupTest extends AppTestBase {

    /**
     * Sets the user property before the launcher is built and set up, so the launcher starts as
     * "anchor". It then takes the activity the launcher started, which the return type expects to
     * be the anchor screen.
     */
    private VoiceLiveAnchorActivity setup() {
        System.setProperty("voicelive.user", "anchor");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return follow();
    }

    /**
     * Typed lookup so callers can read getText() without a cast at each use.
     */
    private TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The mode at dialog index 1 with 50 typed in is labelled "Ticket" and is sent as roomType "2"
     * with roomTypeVal "50". So the list position and the server's type number differ.
     */
    @Test
    public void roomModeChosenIsShownAndSentWithTheOpenRequest() {
        VoiceLiveAnchorActivity anchor = setup();
        ((EditText) anchor.findViewById(R.id.Voice_Title)).setText("Paid room");
        click(anchor, R.id.tvVoiceRoomType);
        DialogFragment modes = dialog(anchor, "RoomModeDialogFragment");
        pick(modes, 1);
        ((EditText) modes.getDialog().findViewById(com.britevan.livecommon.R.id.etLiveDialog)).setText("50");
        click(modes.getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        assertEquals("Ticket", text(anchor, R.id.tvVoiceRoomType).getText().toString());
        click(anchor, R.id.tvVoiceRoomChannel);
        pick(dialog(anchor, "LiveChannelDialogFragment"), 0);
        click(anchor, R.id.tvVoiceOpenLiveStart);
        // The open request goes out asynchronously after the click, so the test polls until the
        // server has recorded it before reading its fields.
        await(() -> !server.received("openVoiceLive").isEmpty());
        assertEquals("2", server.received("openVoiceLive").get(0).get("roomType"));
        assertEquals("50", server.received("openVoiceLive").get(0).get("roomTypeVal"));
    }

    /**
     * Index 1 of the channel dialog is labelled "Chat".
     */
    @Test
    public void channelChosenIsShown() {
        VoiceLiveAnchorActivity anchor = setup();
        click(anchor, R.id.tvVoiceRoomChannel);
        pick(dialog(anchor, "LiveChannelDialogFragment"), 1);
        assertEquals("Chat", text(anchor, R.id.tvVoiceRoomChannel).getText().toString());
    }

    @Test
    public void coverPictureIsUploadedReviewedAndSaved() throws Exception {
        VoiceLiveAnchorActivity anchor = setup();
        // Set before the click so the value is in the cache when the picture comes back. With it
        // at 1, the test expects an imageMonitoring request before the profile update.
        DataCache.getInstance().put("haveMonitoring", 1);
        click(anchor, R.id.ivVoiceThumb);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(choices).clickOnItem(1);
        // Runs the chooser item's work so the album pick has been started before it is read back.
        idle();
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Intent album = Shadows.shadowOf(anchor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Answers the album request with RESULT_OK and the temp file's URI, as a picker would.
        Shadows.shadowOf(anchor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
        // The URL recorded by imageMonitoring must match both the liveThumb sent to userUpdate and
        // the cached UserInfo, which ties the three steps to one upload.
        String url = server.received("imageMonitoring").get(0).get("url");
        assertEquals(url, server.received("userUpdate").get(0).get("liveThumb"));
        assertEquals(url, DataCache.getInstance().getObject("UserInfo", ApiUserInfo.class).liveThumb);
    }

    @Test
    public void locationAndRulesAreHandedToTheirModules() {
        VoiceLiveAnchorActivity anchor = setup();
        click(anchor, R.id.tvVoiceOpenLiveLocation);
        assertTrue(handedOff("/KlcMap/MapActivity"));
        // The label is rebuilt from these two cache keys when the event fires, since the posted
        // payload is null; "Wuhan" and "Optics Valley" come out joined by "·".
        DataCache.getInstance().put("liveCity", "Wuhan");
        DataCache.getInstance().put("liveaddress", "Optics Valley");
        EventCenter.getInstance().post(AppConfig.LOCATION_UPDATED, null);
        assertEquals("Wuhan·Optics Valley", text(anchor, R.id.tvVoiceOpenLiveLocation).getText().toString());
        click(anchor, R.id.tvVoiceOpenLiveTip);
        assertTrue(handedOff("/KlcMoney/WebActivity"));
    }

    /**
     * With only a title given, the request carries roomType "0" and channelId "1". Once the live
     * opens, the start button is gone from the view tree and the global roles read OWNER and
     * ANCHOR.
     */
    @Test
    public void startOpensTheRoomWithTheChosenModeAndChannel() {
        VoiceLiveAnchorActivity anchor = openLive("My room");
        Map<String, String> open = server.received("openVoiceLive").get(0);
        assertEquals("My room", open.get("title"));
        assertEquals("0", open.get("roomType"));
        assertEquals("1", open.get("channelId"));
        assertNull(anchor.findViewById(R.id.tvVoiceOpenLiveStart));
        assertEquals(AppConfig.RoomRole.OWNER, AppConfig.roomRole);
        assertEquals(AppConfig.LiveRole.ANCHOR, AppConfig.liveRole);
    }

    /**
     * An empty title is refused with a toast before any request is sent.
     */
    @Test
    public void startingWithoutATitleIsRefused() {
        VoiceLiveAnchorActivity anchor = setup();
        click(anchor, R.id.tvVoiceOpenLiveStart);
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("openVoiceLive").isEmpty());
    }

    /**
     * Closing finishes the activity without sending an open request.
     */
    @Test
    public void closingTheSetupLeavesTheScreen() {
        VoiceLiveAnchorActivity anchor = setup();
        click(anchor, R.id.ivVoiceOpenLiveClose);
        assertTrue(anchor.isFinishing());
        assertTrue(server.received("openVoiceLive").isEmpty());
    }
}
