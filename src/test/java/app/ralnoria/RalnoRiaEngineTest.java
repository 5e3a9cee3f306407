package app.ralnoria;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.britevan.ralnoria.callback.RalnoRiaCallback;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.ralnoria.manager.RalnoRiaRoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import frame.net.api.http.UserSession;

/**
 * The voice engine, set up by the application with RalnoRiaConfig: an audience join without a token
 * asks for one and succeeds, as the config's user, once it is renewed; volumes fed to it are
 * reported, this user's only while on the mic.
 */
@RunWith(RobolectricTestRunner.class)
public class RalnoRiaEngineTest {

    @Test
    public void joinAsksForTokenThenSucceedsAsTheSignedInUser() {
        UserSession.setSession(1002, "token");
        List<String> events = new ArrayList<>();
        RalnoRiaManager.getInstance().initEngine();
        RalnoRiaRoomManager room = RalnoRiaRoomManager.getInstance();
        room.init(RuntimeEnvironment.getApplication(), new RalnoRiaCallback() {
            @Override
            public void onJoinChannelSuccess(String channel, long uid) {
                events.add("joined " + channel + " as " + uid);
            }

            @Override
            public void onAudioVolume(long uid, int audioLevel) {
                events.add(uid + " at " + audioLevel);
            }

            @Override
            public void onUserStateChanged(long uid, int state) {
            }

            @Override
            public void onError(int err) {
            }

            @Override
            public void onUserJoined(long uid, int elapsed) {
            }

            @Override
            public void onUserOffline(long uid) {
            }

            @Override
            public void onRequestToken(int status) {
                events.add("token?");
            }
        });
        RalnoRiaManager.getInstance().prepareJoin();
        assertEquals(0, room.joinRoom(1, 3, 2001));
        idle();
        assertEquals(0, RalnoRiaManager.getInstance().renewToken("rtc:2001:1002"));
        room.feedVolume(1002, 120);
        room.switchRole(2);
        room.feedVolume(1002, 120);
        idle();
        assertEquals("[token?, joined 2001 as 1002, 1002 at 0, 1002 at 120]", events.toString());
        room.release();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
