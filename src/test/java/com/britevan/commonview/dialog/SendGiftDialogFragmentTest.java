package com.britevan.commonview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.commonview.bean.SendGiftPeopleBean;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.livecommon.R;
import com.britevan.util.account.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import frame.net.api.http.HttpCallback;
import voicelive.server.ApiServer;

/** SH-23: a viewer sends the anchor a gift; without gold the server refuses and the panel says so. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftDialogFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        System.setProperty("voicelive.server", server.url());
        System.setProperty("voicelive.user", "audience");
        final Integer[] code = new Integer[1];
        LoginManager.getInstance().login(new HttpCallback<ApiUserInfo>() {
            @Override
            public void onHttpRet(int c, String msg, ApiUserInfo user) {
                code[0] = c;
            }
        });
        await(() -> code[0] != null);
        assertEquals(1, (int) code[0]);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("voicelive.server");
        System.clearProperty("voicelive.user");
    }

    @Test
    public void giftWithoutGoldIsRefusedThenSentOnceToppedUp() throws Exception {
        long me = server.userId("audience");
        AppJoinRoomVO room = server.joinRoom(2001, me);
        assertNotNull(room);
        SendGiftPeopleBean anchor = new SendGiftPeopleBean();
        anchor.taggerUserId = room.anchorId;
        anchor.anchorId = room.anchorId;
        anchor.roomId = room.roomId;
        anchor.showId = room.showid;
        anchor.name = room.anchorName;
        ArrayList<SendGiftPeopleBean> list = new ArrayList<>();
        list.add(anchor);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SendList", list);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendGiftDialogFragment dialog = new SendGiftDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "SendGiftDialogFragment");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        final RadioGroup gifts = view.findViewById(R.id.rgSendGiftList);
        final TextView message = view.findViewById(R.id.tvSendGiftMessage);
        await(() -> gifts.getChildCount() == 3);
        assertEquals(1, ((RadioGroup) view.findViewById(R.id.rgSendGiftPeople)).getChildCount());

        view.findViewById(R.id.tvSendGiftSend).performClick();
        await(() -> message.length() > 0);
        assertEquals("Not enough gold", message.getText().toString());
        assertEquals(0, server.joinRoom(2001, me).roomTotalVotes, 0);

        server.topUp(me, 1);
        message.setText("");
        view.findViewById(R.id.tvSendGiftSend).performClick();
        await(() -> message.length() > 0);
        assertEquals("Gift sent", message.getText().toString());
        assertEquals(1, server.joinRoom(2001, me).roomTotalVotes, 0);
        assertEquals(String.valueOf(room.anchorId), server.received("sendGift").get(1).get("toUid"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("timed out", true, done.getAsBoolean());
    }
}
