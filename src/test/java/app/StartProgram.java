/*
 * Starts the app under Robolectric and prints the screen it lands on as an indented view tree.
 * With no `route` property it runs the launcher as the named user. With a route it signs that user
 * in and opens the route. The join-room path gets the server's join answer as an `ApiJoinRoom`
 * extra; every other route goes through ARouter. Either way the resulting activity's decor view is
 * handed to `print`.
 */
package app;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tatayuliao.yy.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README), with the stand-in server beside it: runs the launcher, or signs in
 * the user -Dvoicelive.user names and opens the route given as -Droute=/Group/Path?extra=value
 * (for /KlcVoiceLive/JOINVoiceRoom, roomId names the open room to enter), then prints the screen.
 */
public class StartProgram extends AppTestBase {
    @Test
    public void start() {
        // An empty route, the default, selects the launcher path.
        String route = System.getProperty("route", "");
        String user = System.getProperty("voicelive.user", "anchor");
        Activity screen;
        if (route.isEmpty()) {
            // The default "anchor" was only a fallback in `getProperty`, so it is written back for
            // anything that reads `voicelive.user` during launch.
            System.setProperty("voicelive.user", user);
            Robolectric.buildActivity(LauncherActivity.class).setup();
            screen = follow();
        } else {
            long uid = signIn(user);
            Uri uri = Uri.parse(route);
            if ("/KlcVoiceLive/JOINVoiceRoom".equals(uri.getPath())) {
                // A missing `roomId` makes `getQueryParameter` return null, and `Long.parseLong`
                // then throws `NumberFormatException`.
                screen = open(uri.getPath(), "ApiJoinRoom", server.joinRoom(Long.parseLong(uri.getQueryParameter("roomId")), uid));
            } else {
                // ARouter builds the postcard from the whole URI, so its query parameters become
                // extras of the opened screen.
                ARouter.getInstance().build(uri).navigation(RuntimeEnvironment.getApplication());
                screen = follow();
            }
        }
        System.out.println("== screen " + screen.getClass().getName() + " (user " + user + ")");
        print(screen.getWindow().getDecorView(), "");
    }

    public static void print(View view, String indent) {
        // A `GONE` view and its whole subtree are skipped, while an `INVISIBLE` one is still
        // printed and marked.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // `View.NO_ID` is -1, so this test also leaves out views without an id.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" [invisible]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces: the decor view prints at "", its children at "  ",
                // theirs at "    ".
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
