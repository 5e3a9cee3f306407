package com.britevan.livecommon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.britevan.buscommon.modeldo.ApiExitRoom;
import com.britevan.commonview.bean.LiveRoomTypeBean;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.util.account.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.callback.EventListener;
import framework.lib.base.manager.EventCenter;
import voicelive.server.ApiServer;

/** AR-2 (the room mode, before the live and in the room) and SH-9's VIP seat, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RoomModeDialogFragmentTest {
    private ApiServer server;
    private final List<Object> selected = new ArrayList<>();
    private final List<Object[]> roomEvents = new ArrayList<>();

    private FragmentActivity signIn(String user) throws Exception {
        server = ApiServer.start();
        server.setRoomEvents((roomId, event, uid, data) -> roomEvents.add(new Object[]{event, data}));
        System.setProperty("voicelive.server", server.url());
        System.setProperty("voicelive.user", user);
        final Integer[] code = new Integer[1];
        LoginManager.getInstance().login((HttpCallback) (c, msg, data) -> code[0] = c);
        await(() -> code[0] != null);
        EventCenter.getInstance().register(AppConfig.ROOM_TYPE_SELECTED, (EventListener<Object>) selected::add);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventCenter.getInstance().clear();
        server.stop();
        System.clearProperty("voicelive.server");
        System.clearProperty("voicelive.user");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.call());
    }

    private RoomModeDialogFragment showModes(FragmentActivity activity, String showId, int type) throws Exception {
        LiveRoomTypeBean bean = new LiveRoomTypeBean();
        bean.type = type;
        bean.LiveType = 2;
        bean.id = -1;
        Bundle bundle = new Bundle();
        bundle.putString("showId", showId);
        bundle.putParcelable("LiveRoomTypeBean", bean);
        RoomModeDialogFragment dialog = new RoomModeDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "RoomModeDialogFragment");
        await(() -> dialog.getDialog() != null && ((ListView) dialog.getDialog().findViewById(R.id.lvLiveDialog)).getAdapter() != null);
        return dialog;
    }

    /** Picks row position with the value and confirms. */
    private static void pick(RoomModeDialogFragment dialog, int position, String value) {
        ListView list = dialog.getDialog().findViewById(R.id.lvLiveDialog);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ((EditText) dialog.getDialog().findViewById(R.id.etLiveDialog)).setText(value);
        dialog.getDialog().findViewById(R.id.btnLiveDialogConfirm).performClick();
    }

    private static boolean gone(DialogFragment dialog) {
        return dialog.getDialog() == null || !dialog.getDialog().isShowing();
    }

    @Test
    public void modeChosenBeforeTheLiveGoesToTheSetupPanel() throws Exception {
        RoomModeDialogFragment dialog = showModes(signIn("anchor"), "-1", 2);
        pick(dialog, 1, "50");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        LiveRoomTypeBean bean = (LiveRoomTypeBean) selected.get(0);
        assertEquals(2, bean.id);
        assertEquals("Ticket", bean.name);
        assertEquals("50", bean.mContent);
        assertTrue(gone(dialog));
        assertTrue(server.received("updateLiveRoomType").isEmpty());
    }

    @Test
    public void modeChangedInTheRoomReachesTheServerAndItsViewers() throws Exception {
        FragmentActivity activity = signIn("anchor2");
        AppJoinRoomVO room = server.joinRoom(2001, UserSession.getUid());
        RoomModeDialogFragment dialog = showModes(activity, room.showid, 1);
        pick(dialog, 2, "5");
        await(() -> !selected.isEmpty());

        ApiExitRoom mode = (ApiExitRoom) roomEvents.get(0)[1];
        assertEquals("updateLiveRoomType", roomEvents.get(0)[0]);
        assertEquals(4, mode.roomType);
        assertEquals("5", mode.roomTypeVal);
        assertEquals("Per minute", mode.roomName);
        assertEquals(4, server.joinRoom(2001, server.userId("audience")).roomType);
        assertTrue(gone(dialog));
    }

    @Test
    public void vipSeatStaysUnpaidUntilTheUserHasGold() throws Exception {
        FragmentActivity activity = signIn("audience");
        Bundle bundle = new Bundle();
        bundle.putParcelable("apiJoinRoom", server.joinRoom(2001, UserSession.getUid()));
        VoiceVipSeatsFragmentDialog dialog = new VoiceVipSeatsFragmentDialog();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "VoiceVipSeatsFragmentDialog");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.btnLiveDialogConfirm).performClick();
        await(() -> "Not enough gold".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gone(dialog));
        assertTrue(roomEvents.isEmpty());

        server.topUp(UserSession.getUid(), 100);
        dialog.getDialog().findViewById(R.id.btnLiveDialogConfirm).performClick();
        await(() -> gone(dialog));
        assertEquals("buyVipSeat", roomEvents.get(0)[0]);
        assertNotNull(((Object[]) roomEvents.get(0)[1])[0]);
    }
}
