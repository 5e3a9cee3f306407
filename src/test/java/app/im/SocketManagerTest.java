package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.busvoicelive.socketmsg.IMRcvVoicePresenter;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.util.account.login.LoginManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import voicelive.server.ApiServer;
import voicelive.server.ImServer;

/** APP-1: a receiver added through SocketManager gets, typed, what the server pushes to its room. */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
    private ApiServer server;
    private ImServer imServer;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        imServer = ImServer.start(server);
        System.setProperty("voicelive.server", server.url());
        System.setProperty("voicelive.user", "audience");
        List<ApiUserInfo> signedIn = new ArrayList<>();
        LoginManager.getInstance().login((code, msg, user) -> signedIn.add(user));
        await(() -> !signedIn.isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        SocketManager.removeReceiver("2001");
        SocketManager.disconnect();
        imServer.stop();
        server.stop();
        System.clearProperty("voicelive.server");
        System.clearProperty("voicelive.user");
    }

    @Test
    public void pushedMessageReachesItsCallbackTyped() throws Exception {
        List<Object> got = new ArrayList<>();
        SocketManager.addReceiver("2001", new IMRcvVoicePresenter() {
            @Override
            public void presenterChange(long fromUid, long toUid, ApiUsersVoiceAssistan data) {
                got.add(fromUid);
                got.add(toUid);
                got.add(data);
            }

            @Override
            public void refreshPresenterAssistant(ApiUsersVoiceAssistan data) {
            }

            @Override
            public void onOtherMsg(Object msg) {
                // the room's onUserJoinRoom, which this receiver does not take: the join is done
                got.add("joined");
            }
        });
        await(() -> got.contains("joined"));
        assertTrue(SocketManager.isConnected());

        server.push(2001, "presenterChange", JsonParser.parseString("[1002, 1001, {\"uid\": 1002, \"onOffState\": 1}]"));
        await(() -> got.size() == 4);
        assertEquals(1002L, got.get(1));
        assertEquals(1001L, got.get(2));
        assertEquals(1002L, ((ApiUsersVoiceAssistan) got.get(3)).uid);
        assertEquals(1, ((ApiUsersVoiceAssistan) got.get(3)).onOffState);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
