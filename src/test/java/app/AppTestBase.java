/*
 * Base for Robolectric tests that drive the real app against an in-process ApiServer and ImServer.
 * The test thread owns the main looper, so replies posted by HttpAdapter and events from
 * EventCenter run only when idle, await or click run it. Before each test AppConfig's statics are
 * restored, DataCache and the tap guard emptied and fresh servers started; afterwards API calls
 * are waited out before screens are destroyed and the app's singletons reset. Helpers cover
 * sign-in, routing, rotation, dialogs and direct API calls made as other users.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.util.account.login.LoginManager;
import com.britevan.voicelive.R;
import com.britevan.voicelive.activity.VoiceLiveAnchorActivity;
import com.britevan.voicelive.activity.VoiceLiveAudienceActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tatayuliao.yy.activity.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.im.SocketManager;
import app.storage.AppConfig;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpRequest;
import framework.lib.base.manager.EventCenter;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import voicelive.server.ApiServer;
import voicelive.server.ImServer;

/**
 * Runs the program as a user does, against the stand-in server: sign in, open a route, wait for
 * the answers. Each test starts from the room state the program starts with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Values of AppConfig's public static non-final fields, captured once per JVM by the first
     * test before it changes any, and written back before every test.
     */
    private static Map<Field, Object> appConfigAtStart;

    protected ApiServer server;
    protected ImServer imServer;
    /**
     * Controllers built by follow, so stopServer can destroy what a test left open; screens built
     * elsewhere, like the launcher in openLive, are not here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * User name to {uid, token} from a direct login, so call signs each user in once per test.
     */
    private final Map<String, String[]> sessions = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Restoring first makes the servers and this test see the starting configuration, not what
        // the last test left.
        restoreAppConfig();
        // ARouter's log is what handedOff searches for unmatched paths.
        ARouter.openLog();
        server = ApiServer.start();
        // The IM server is given the API server, so it starts second and stops first.
        imServer = ImServer.start(server);
        // Publishes the API server's URL under voicelive.server; stopServer clears it.
        System.setProperty("voicelive.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        // Answers still in flight land, and toasts and answers already posted run, now, while the screens are there, not in the next test.
        awaitAnswers();
        // Screens already destroyed, such as those handled by destroyFinished, are skipped.
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // These singletons are static and outlive the test, so listeners, the socket and the room
        // manager are reset before the servers they talk to stop.
        EventCenter.getInstance().clear();
        SocketManager.disconnect();
        com.britevan.ralnoria.manager.RalnoRiaRoomManager.getInstance().release();
        imServer.stop();
        server.stop();
        System.clearProperty("voicelive.server");
        System.clearProperty("voicelive.user");
    }

    /** Signs in the user of the stand-in's data through the app's own sign-in; returns the uid. */
    protected long signIn(String user) {
        System.setProperty("voicelive.user", user);
        // An array slot, since the anonymous callback can only capture effectively final locals;
        // null means no answer yet.
        final Integer[] code = new Integer[1];
        LoginManager.getInstance().login(new HttpCallback<ApiUserInfo>() {
            @Override
            public void onHttpRet(int c, String msg, ApiUserInfo info) {
                code[0] = c;
            }
        });
        // The callback is posted to the main looper, which await runs between checks.
        await(() -> code[0] != null);
        assertEquals(1, (int) code[0]);
        // Returns the id the server holds for the user, not one read from the app's reply.
        return server.userId(user);
    }

    /** Opens a route with its extras (name, value pairs) and returns the screen it starts. */
    protected <T extends Activity> T open(String path, Object... extras) {
        Postcard postcard = ARouter.getInstance().build(path);
        // Extras come in name, value pairs; an odd count fails at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            String name = (String) extras[i];
            // Only Long and String get their own Postcard method: an int like 2001 boxes to
            // Integer, falls to the Parcelable cast and throws ClassCastException, so ids are
            // passed as 2001L.
            if (value instanceof Long) {
                postcard.withLong(name, (Long) value);
            } else if (value instanceof String) {
                postcard.withString(name, (String) value);
            } else {
                postcard.withParcelable(name, (android.os.Parcelable) value);
            }
        }
        // Starting from the application context, Robolectric records the started intent instead of
        // building the screen; follow builds it.
        postcard.navigation(RuntimeEnvironment.getApplication());
        return follow();
    }

    /** Builds the screen the program started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow() {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's record, so each started screen
        // is followed once; polling covers starts made from posted work.
        await(() -> (intent[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent[0]).setup();
            opened.add(controller);
            // Runs work the new screen posted while starting.
            idle();
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the device: Android rebuilds the screen, and its dialogs, from what it saved. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                // recreate destroys the activity and builds a new one from its saved state;
                // controller.get then returns the new instance, which callers must use from here
                // on.
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        // Only screens built by follow can be rotated.
        throw new AssertionError("not opened");
    }

    /** The anchor signs in through the launcher, fills the setup panel and starts the live. */
    protected VoiceLiveAnchorActivity openLive(String title) {
        System.setProperty("voicelive.user", "anchor");
        // LauncherActivity signs in, routes in its callback and finishes itself, so its controller
        // is not kept in opened.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Builds the screen the launcher's sign-in callback routed to.
        VoiceLiveAnchorActivity anchor = follow();
        ((EditText) anchor.findViewById(R.id.Voice_Title)).setText(title);
        click(anchor, R.id.tvVoiceRoomType);
        // Row 0 of the room mode list, then its confirm button; the channel dialog below takes its
        // row with no confirm click.
        pick(dialog(anchor, "RoomModeDialogFragment"), 0);
        click(((DialogFragment) dialog(anchor, "RoomModeDialogFragment")).getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        click(anchor, R.id.tvVoiceRoomChannel);
        pick(dialog(anchor, "LiveChannelDialogFragment"), 0);
        click(anchor, R.id.tvVoiceOpenLiveStart);
        // The live counts as started once the app holds a room id and the IM server has the anchor
        // in that room.
        await(() -> AppConfig.roomId != 0 && imServer.joined(AppConfig.roomId, server.userId("anchor")));
        return anchor;
    }

    /** Picks a row of a list dialog of the live modules. */
    protected void pick(DialogFragment dialog, int row) {
        // The list fills after its data arrives, so this waits until it holds more than row items.
        await(() -> dialog.getDialog() != null && ((ListView) dialog.getDialog().findViewById(com.britevan.livecommon.R.id.lvLiveDialog)).getCount() > row);
        ListView list = dialog.getDialog().findViewById(com.britevan.livecommon.R.id.lvLiveDialog);
        // getView builds a fresh row view for the click rather than using the one on screen; the
        // id passed is the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /** The user signs in and enters the open room through the audience route. */
    protected VoiceLiveAudienceActivity enterRoom(String user, long roomId) {
        long uid = signIn(user);
        // server.joinRoom supplies the ApiJoinRoom extra; its value's type picks the Postcard
        // method in open.
        VoiceLiveAudienceActivity screen = open("/KlcVoiceLive/JOINVoiceRoom", "ApiJoinRoom", server.joinRoom(roomId, uid));
        // The screen is returned only once the IM server has the user in the room.
        await(() -> imServer.joined(roomId, uid));
        return screen;
    }

    /** Another user's call on the stand-in's API (name, value pairs), as that user's app makes it. */
    protected JsonObject call(String user, String api, Object... params) throws IOException {
        String[] session = sessions.get(user);
        // The first call per user logs in straight against the server, bypassing the app and its
        // UserSession; later calls reuse that uid and token.
        if (session == null) {
            JsonObject info = post("/api/appUser/login", "username=" + user).getAsJsonObject("data");
            session = new String[]{info.get("uid").getAsString(), info.get("token").getAsString()};
            sessions.put(user, session);
        }
        // Every request carries _uid_ and _token_ first: call("anchor2",
        // "/api/httpVoice/setAutoUpAssistant", "roomId", 2001, "on", 1) sends
        // _uid_=U&_token_=T&roomId=2001&on=1 with anchor2's U and T.
        StringBuilder form = new StringBuilder("_uid_=" + session[0] + "&_token_=" + session[1]);
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded; names go as given.
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        return post(api, form.toString());
    }

    private JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // An error status makes getInputStream throw IOException, which fails the calling test;
        // the body must be a JSON object or parsing throws.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Whether a listener that the class wrote is still registered on the event bus. */
    protected boolean listening(Class<?> owner) {
        for (List<framework.lib.base.callback.EventListener> listeners : EventCenter.getInstance().getListeners().values()) {
            for (Object listener : listeners) {
                // Matches listeners whose class is declared inside owner, such as anonymous
                // classes written there; a top-level listener class never matches.
                if (listener.getClass().getEnclosingClass() == owner) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the program asked the router for this path of a module outside it (a hand-off). */
    protected boolean handedOff(String path) {
        // Idling first lets pending routing run and log.
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Relies on the message ARouter logs for an unknown path, which needs the openLog call
            // in startServer.
            if (item.msg.contains("no route match the path [" + path + "]")) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; server answers come on other threads. */
    protected void await(BooleanSupplier condition) {
        // 750 rounds of idle plus a 20 ms sleep wait at least 15 seconds before failing.
        for (int i = 0; i < 750; i++) {
            // Idling before each check runs callbacks posted since the last round; the sleep gives
            // server threads time.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs the main looper until no API call is in flight, then lets the last answers land. */
    protected void awaitAnswers() throws ReflectiveOperationException {
        Field client = HttpRequest.class.getDeclaredField("client");
        client.setAccessible(true);
        // Counts calls of HttpRequest's shared client; the private field is read by its name,
        // client.
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        // A call counts as running until OkHttp's callback returns, and by then HttpAdapter has
        // posted its result, so the idle after this delivers it.
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    protected void idle() {
        // Runs tasks due now on the main looper; delayed ones wait until the clock moves, as in
        // click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a view a second after the last tap, as a user does (the app drops taps that come faster). */
    protected void click(View view) {
        // Fails here, not with a NullPointerException, when the id is not on the screen.
        assertNotNull(view);
        // idleFor also runs any delayed tasks that fall due within that second, before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** The dialog shown under the tag, once it is there. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T dialog(Activity activity, String tag) {
        Fragment[] found = new Fragment[1];
        // Looked up by tag in the support fragment manager; polling is needed because a shown
        // dialog's transaction runs later on the looper.
        await(() -> (found[0] = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)) != null);
        return (T) found[0];
    }

    private static void restoreAppConfig() throws IllegalAccessException {
        if (appConfigAtStart == null) {
            appConfigAtStart = new HashMap<>();
            // getFields gives public fields only, inherited ones included; finals are skipped
            // because they can't be set back.
            for (Field field : AppConfig.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    appConfigAtStart.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> entry : appConfigAtStart.entrySet()) {
            // Robolectric builds a new Application per test, so a stored Context is swapped for
            // this test's application instead of restoring the old one.
            entry.getKey().set(null, entry.getValue() instanceof android.content.Context ? RuntimeEnvironment.getApplication() : entry.getValue());
        }
    }

    /** Destroys the screens that finished, as Android does once the next one shows. */
    protected void destroyFinished() {
        for (ActivityController<?> controller : opened) {
            // Only screens that called finish and are not yet destroyed; those still running stay.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The audience user enters anchor2's room 2001, where seats are given at once, and taps seat no. */
    protected Activity audienceOnSeat(int no) throws IOException {
        // Made as anchor2 through call, before the audience enters.
        call("anchor2", "/api/httpVoice/setAutoUpAssistant", "roomId", 2001, "on", 1);
        Activity room = enterRoom("audience", 2001);
        androidx.recyclerview.widget.RecyclerView seats = room.findViewById(R.id.rvMikeList);
        // no is 1-based, so seat 1 is child 0; the wait covers seats not yet bound.
        await(() -> seats.getChildCount() >= no);
        click(seats.getChildAt(no - 1).findViewById(R.id.frame));
        // The seat counts as taken once the app's role is BROADCAST.
        await(() -> AppConfig.liveRole == AppConfig.LiveRole.BROADCAST);
        return room;
    }

    /** Statics outlive a test: the app's cache and its tap guard (each test's clock starts alike) start empty. */
    @Before
    public void freshCacheAndTaps() throws ReflectiveOperationException {
        // DataCache keeps its map in a private field; clearing it by reflection empties the
        // singleton without replacing it.
        Field values = framework.lib.base.manager.DataCache.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<?, ?>) values.get(framework.lib.base.manager.DataCache.getInstance())).clear();
        Field last = com.britevan.util.utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past yet leaves room: a difference such as now
        // minus it stays below Long.MAX_VALUE, where now minus Long.MIN_VALUE would overflow
        // negative.
        last.setLong(null, Long.MIN_VALUE / 2);
    }
}
