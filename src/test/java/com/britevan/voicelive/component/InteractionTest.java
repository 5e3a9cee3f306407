/*
 * Drives the room's interaction controls and checks what they send or show. It covers the chat
 * entry event, paying for a gift to a seated guest, stickers for the host and for a viewer who
 * lost a seat, muting from the "more" sheet, sharing, the voice channel's join and leave logs, and
 * the room background. Rows inside dialogs are found by their label text with item(). Images are
 * checked by the Glide request tag stored on the view. Voice-channel progress is read per step
 * from the recorded addRoomProcessLog entries.
 */
package com.britevan.voicelive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.voicelive.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.AppTestBase;
import app.storage.AppConfig;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.EventCenter;

/** SH-22..SH-28: chat entry, gifts, stickers, the "more" sheet, share, the voice channel, the background. */
public class InteractionTest extends AppTestBase {

    @Test
    public void theChatEntryAsksForTheChatInput() {
        Activity room = enterRoom("audience", 2001);
        List<Object> asked = new ArrayList<>();
        EventCenter.getInstance().register(AppConfig.EVENT_SEND_CHAT, new EventListener() {
            @Override
            public void onEvent(Object data) {
                asked.add(data);
            }
        });
        click(room, R.id.layoutSendChat);
        // Asserted without waiting, so the click must post the event right away, once.
        assertEquals(1, asked.size());
    }

    @Test
    public void aViewerPaysForAGiftToASeatedGuest() throws Exception {
        // anchor2 turns on automatic seating and "fan" takes seat 1, so the gift panel lists a
        // second person.
        call("anchor2", "/api/httpVoice/setAutoUpAssistant", "roomId", 2001, "on", 1);
        call("fan", "/api/httpVoice/authUpAssistan", "roomId", 2001, "no", 1);
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivSendGift);
        View panel = ((DialogFragment) dialog(room, "SendGiftDialogFragment")).requireView();
        RadioGroup people = panel.findViewById(com.britevan.livecommon.R.id.rgSendGiftPeople);
        RadioGroup gifts = panel.findViewById(com.britevan.livecommon.R.id.rgSendGiftList);
        TextView message = panel.findViewById(com.britevan.livecommon.R.id.tvSendGiftMessage);
        assertEquals("anchor2", ((RadioButton) people.getChildAt(0)).getText().toString());
        ((RadioButton) people.getChildAt(1)).setChecked(true);
        await(() -> gifts.getChildCount() > 0);
        ((RadioButton) gifts.getChildAt(0)).setChecked(true);
        click(panel.findViewById(com.britevan.livecommon.R.id.tvSendGiftSend));
        await(() -> "Not enough gold".equals(message.getText().toString()));
        // One gold is enough for the first gift, so the second send succeeds.
        server.topUp(server.userId("audience"), 1);
        click(panel.findViewById(com.britevan.livecommon.R.id.tvSendGiftSend));
        await(() -> "Gift sent".equals(message.getText().toString()));
        // Index 1 is the second send; the first was refused. "1004" is the seated guest's id.
        assertEquals("1004", server.received("sendGift").get(1).get("toUid"));
    }

    @Test
    public void theHostsStickerShowsOverTheHostSlot() {
        Activity room = openLive("Songs");
        click(room, R.id.ivVoiceLiveExpression);
        tapSticker(room);
        await(() -> shown(room.findViewById(R.id.ivAnchorGift)).contains("clap.gif"));
    }

    @Test
    public void aStickerAfterLeavingTheMicIsRefused() throws Exception {
        // The sticker sheet is opened while seated, and the viewer is kicked off the seat
        // afterwards. The tap is refused only at send time.
        Activity room = audienceOnSeat(1);
        click(room, R.id.ivVoiceLiveExpression);
        call("anchor2", "/api/httpVoice/kickOutAssistan", "roomId", 2001, "uid", server.userId("audience"));
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.AUDIENCE);
        tapSticker(room);
        await(() -> "Not on a seat".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMoreSheetMutesMyVoice() {
        Activity room = openLive("Songs");
        click(room, R.id.ivVoiceLiveSpeak);
        // micState 1 means the anchor's mic is on, which the ripple check below needs.
        await(() -> AppConfig.micState == 1);
        // frames run only as the clock moves, so a ripple lasts its time
        ShadowChoreographer.setPaused(true);
        await(() -> {
            MicTest.speak(1001);
            return MicTest.spreading(room.findViewById(R.id.viewAnchorVolume));
        });
        ShadowChoreographer.setPaused(false);
        click(room, R.id.ivLiveVoiceMore);
        DialogFragment more = dialog(room, "VoiceLiveMoreDialogFragment");
        click(item(more, R.id.rvVoiceLiveMore, "静音"));
        // Muting leaves the more sheet open. Speaking afterwards no longer starts a ripple.
        assertTrue(AppConfig.isMuted && more.getDialog().isShowing());
        ShadowChoreographer.setPaused(true);
        MicTest.speak(1001);
        assertFalse(MicTest.spreading(room.findViewById(R.id.viewAnchorVolume)));
    }

    @Test
    public void aViewerSharesTheRoom() {
        Activity room = enterRoom("audience", 2001);
        click(room, R.id.ivLiveVoiceMore);
        click(item(dialog(room, "VoiceLiveMoreDialogFragment"), R.id.rvVoiceLiveMore, "分享"));
        DialogFragment share = dialog(room, "ShareDialog");
        click(share.requireView().findViewById(com.britevan.livecommon.R.id.tvShareWx));
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text inside the chooser's wrapped intent contains the room id 2001.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("2001"));
    }

    @Test
    public void theVoiceChannelIsJoinedWithAFreshTokenAndLeft() {
        Activity room = enterRoom("audience", 2001);
        // Step 2 is joining the voice channel with the token fetched for channel "2001". Step 1
        // has already logged the same message the audience entry logs.
        await(() -> logged("2").contains("成功"));
        assertEquals("2001", server.received("getRtcToken").get(0).get("channelName"));
        assertEquals("观众成功", logged("1"));
        // Back press shows the same sheet as the close button; closing there must log step 3.
        room.onBackPressed();
        click(((DialogFragment) dialog(room, "SmallDiaLogFragment")).getDialog().findViewById(R.id.closeRoom));
        await(() -> "观众成功".equals(logged("3")));
    }

    @Test
    public void theBackgroundFollowsTheServer() throws Exception {
        Activity room = enterRoom("audience", 2001);
        assertTrue(shown(room.findViewById(R.id.ivVoiceLiveBg)).contains("bg1.png"));
        // The anchor's background change reaches the viewer and swaps bg1.png for bg2.png.
        call("anchor2", "/api/httpVoice/updateLiveBackground", "roomId", 2001, "bgId", 2);
        await(() -> shown(room.findViewById(R.id.ivVoiceLiveBg)).contains("bg2.png"));
    }

    private void tapSticker(Activity room) {
        DialogFragment sheet = dialog(room, "VoiceEmjDialogFragment");
        // The sheet's pages fill asynchronously, so this waits until a "Clap" row exists before
        // clicking it.
        await(() -> sheet.getDialog() != null && item(sheet, R.id.viewPager, "Clap") != null);
        click(item(sheet, R.id.viewPager, "Clap"));
    }

    /** The row of a dialog's list (or pager of lists) that shows the label. */
    private static View item(DialogFragment dialog, int list, String label) {
        // Breadth-first walk from the list view, appending each group's children to the queue. On
        // the first TextView with the exact label, it climbs to the view whose parent is a
        // RecyclerView, which is the row. It returns null when no view has the label.
        List<View> rows = new ArrayList<>();
        rows.add(dialog.getDialog().findViewById(list));
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            if (row instanceof TextView && label.equals(((TextView) row).getText().toString())) {
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
            if (row instanceof android.view.ViewGroup) {
                for (int c = 0; c < ((android.view.ViewGroup) row).getChildCount(); c++) {
                    rows.add(((android.view.ViewGroup) row).getChildAt(c));
                }
            }
        }
        return null;
    }

    /** What the image loader was last asked to show in the view. */
    private static String shown(View image) {
        // Reads the target Glide stored under its view-target tag; String.valueOf turns a missing
        // tag into "null", which the contains checks treat as no match.
        return String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** The message of the last voice-channel log of the step. */
    private String logged(String step) {
        // Later entries overwrite earlier ones, so the last message for the step wins. It stays ""
        // when the step was never logged.
        String message = "";
        for (Map<String, String> log : server.received("addRoomProcessLog")) {
            if (step.equals(log.get("step"))) {
                message = log.get("message");
            }
        }
        return message;
    }
}
