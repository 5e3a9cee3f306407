/*
 * Tests `SocketManager` against the server's socket from two sides. Everything posted on the
 * default EventBus is recorded in `posted`. What reaches the room-2001 receiver is recorded in
 * `room`. Each test signs in, adds a receiver (which connects and joins), then has the server push
 * messages and waits for them to land in one of the lists. Teardown unregisters, drops the
 * receiver and clears the idle property so tests don't leak state into each other.
 */
package app.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.britevan.busvoicelive.socketmsg.IMRcvVoicePresenter;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.google.gson.JsonParser;
import com.wengying666.imsocket.model.ImMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import app.AppTestBase;
import app.event.ImManyMsgEvent;
import app.event.ImStatusEvent;
import app.event.KickOutEvent;
import frame.net.api.http.UserSession;

/** APP-1 to APP-4: the signalling socket through SocketManager, against the stand-in's socket. */
public class SocketManagerTest extends AppTestBase {
    /**
     * EventBus deliveries in arrival order; status events are stored as their bare code, so the
     * list prints as e.g. "[4, 404]".
     */
    private final List<Object> posted = new ArrayList<>();
    private final List<Object> room = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        // Dropping the receiver here keeps the next test from starting with room 2001 already
        // joined.
        SocketManager.removeReceiver("2001");
        System.clearProperty("imsocket.idle_ms");
    }

    @Subscribe
    public void on(ImMessage msg) {
        posted.add(msg);
    }

    @Subscribe
    public void on(ImManyMsgEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(ImStatusEvent event) {
        posted.add(event.status);
    }

    @Subscribe
    public void on(KickOutEvent event) {
        posted.add(event);
    }

    /** A room screen's receiver of room 2001; what reaches it goes to list. */
    private IMRcvVoicePresenter receiver(List<Object> list) {
        // Every callback appends a string. Any other message counts as the join confirmation,
        // which `join()` and the tests wait for.
        return new IMRcvVoicePresenter() {
            @Override
            public void presenterChange(long fromUid, long toUid, ApiUsersVoiceAssistan data) {
                // A push of `[1002, 1001, {"uid": 1002, "onOffState": 1}]` is recorded as
                // "1002>1001 1002/1".
                list.add(fromUid + ">" + toUid + " " + data.uid + "/" + data.onOffState);
            }

            @Override
            public void refreshPresenterAssistant(ApiUsersVoiceAssistan data) {
                list.add("refresh");
            }

            @Override
            public void onOtherMsg(Object msg) {
                list.add("joined");
            }
        };
    }

    /** Signs in and adds a receiver of room 2001, which connects; returns once the server has it in the room. */
    private void join() {
        signIn("audience");
        SocketManager.addReceiver("2001", receiver(room));
        await(() -> room.contains("joined"));
    }

    private void pushTo1002(String type, String fields) {
        // These pushes go to room 0 with uid 1002 in the body. They are not for room 2001, so they
        // show up in `posted`, not in the receiver. `fields` is a raw JSON fragment appended after
        // the uid.
        server.push(0, type, JsonParser.parseString("{\"uid\": 1002, " + fields + "}"));
    }

    @Test
    public void autoConnectNeedsTokenAndUidAndConnectsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // An empty token alone keeps `autoConnect` from connecting, as does a uid of 0 below.
        UserSession.setSession(1002, "");
        SocketManager.autoConnect(activity);
        assertFalse(SocketManager.isConnected());
        UserSession.setSession(0, "token");
        SocketManager.autoConnect(activity);
        assertFalse(SocketManager.isConnected());

        signIn("audience");
        SocketManager.autoConnect(activity);
        assertTrue(SocketManager.isConnected());
        SocketManager.addReceiver("2001", receiver(room));
        await(() -> room.contains("joined"));
        SocketManager.autoConnect(activity);
        // a second session would join the room again before this push, or miss it
        server.push(2001, "refreshPresenterAssistant", JsonParser.parseString("{\"uid\": 1002}"));
        await(() -> room.contains("refresh"));
        // Exactly one "joined" and one "refresh" shows the repeated `autoConnect` neither rejoined
        // nor duplicated delivery.
        assertEquals("[joined, refresh]", room.toString());
    }

    @Test
    public void receiversGetTheirRoomsMessagesTypedUntilRemoved() {
        join();
        server.push(2001, "presenterChange", JsonParser.parseString("[1002, 1001, {\"uid\": 1002, \"onOffState\": 1}]"));
        // Size 2 is the join confirmation plus the `presenterChange`.
        await(() -> room.size() == 2);
        assertEquals("1002>1001 1002/1", room.get(1));

        SocketManager.removeReceiver("2001");
        List<Object> next = new ArrayList<>();
        SocketManager.addReceiver("2001", receiver(next));
        await(() -> next.contains("joined"));
        server.push(2001, "refreshPresenterAssistant", JsonParser.parseString("{\"uid\": 1002}"));
        await(() -> next.contains("refresh"));
        // The removed receiver's list stays at 2, so it received nothing after removal.
        assertEquals(2, room.size());
    }

    @Test
    public void imMessagesArePostedAndVibrateUnlessQuiet() {
        join();
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
        pushTo1002("im", "\"msgs\": [{\"isQuietMsg\": true}]");
        await(() -> posted.size() == 1);
        // A quiet single message is posted but never vibrates.
        assertNull(vibrator.getPattern());
        pushTo1002("im", "\"msgs\": [{\"isQuietMsg\": false}]");
        await(() -> posted.size() == 2);
        assertFalse(((ImMessage) posted.get(1)).isQuietMsg);
        assertArrayEquals(new long[]{200, 200, 200, 200}, vibrator.getPattern());

        ShadowVibrator.reset();
        // Two messages in one push arrive as a single `ImManyMsgEvent` (size goes 2 to 3). That
        // batch vibrates even though both are quiet.
        pushTo1002("im", "\"msgs\": [{\"isQuietMsg\": true}, {\"isQuietMsg\": true}]");
        await(() -> posted.size() == 3);
        assertTrue(posted.get(2) instanceof ImManyMsgEvent);
        assertArrayEquals(new long[]{200, 200, 200, 200}, vibrator.getPattern());
    }

    @Test
    public void theFourStatusCodesArePostedAndThreeShown() {
        join();
        // Code 3 is not among the posted codes, so only four events are expected.
        for (int status : new int[]{3, 4, 404, 405, 701}) {
            pushTo1002("status", "\"status\": " + status + ", \"cid\": 7, \"target\": 3001, \"group\": true, \"info\": \"\"");
        }
        await(() -> posted.size() == 4);
        // Idling runs the queued toasts, which are then counted: three of the four codes show one.
        idle();
        assertEquals("[4, 404, 405, 701]", posted.toString());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdleSessionPostsKickOut() {
        // With a 300 ms idle limit and nothing sent after the join, the first and only posted
        // event is the kick-out, and the socket is closed.
        System.setProperty("imsocket.idle_ms", "300");
        join();
        await(() -> posted.size() == 1);
        assertTrue(posted.get(0) instanceof KickOutEvent);
        assertFalse(SocketManager.isConnected());
    }
}
