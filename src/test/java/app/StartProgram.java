package app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tatayuliao.yy.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import voicelive.server.ApiServer;
import voicelive.server.ImServer;

/**
 * The program's start (README): runs the launcher, or the route given as -Droute=/Group/Path?extra=value,
 * follows the screens it opens and prints the last one's views. The stand-in server runs beside it and
 * the app's settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        ImServer imServer = ImServer.start(server);
        System.setProperty("voicelive.server", server.url());
        String route = System.getProperty("route", "");
        Activity screen = null;
        Intent next;
        if (route.isEmpty()) {
            next = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        } else {
            ARouter.getInstance().build(Uri.parse(route)).navigation(RuntimeEnvironment.getApplication());
            next = waitForStartedActivity();
        }
        while (next != null) {
            System.out.println("== open " + next.getComponent().getClassName() + " " + next.getExtras());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            next = waitForStartedActivity();
        }
        if (screen != null) {
            System.out.println("== screen " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
            print(screen.getWindow().getDecorView(), "");
        } else {
            System.out.println("== no screen opened for " + route);
        }
        imServer.stop();
        server.stop();
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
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
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
