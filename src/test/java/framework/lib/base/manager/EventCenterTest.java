/*
 * Checks the shared EventCenter bus and the shared DataCache. The bus keeps listeners per key,
 * calls them in order and lets them be removed during a post. A value stored through either
 * DataCache accessor pair reads back through the other. The anchor screen's back press opens the
 * small dialog even though the sender and the listener use different event names.
 */
package framework.lib.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.britevan.voicelive.activity.VoiceLiveAnchorActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.AppTestBase;

/** The event bus and the cache every part shares, and one event that two parts name differently. */
public class EventCenterTest extends AppTestBase {
    private final EventCenter center = EventCenter.getInstance();
    /**
     * Listeners append here, so the list records which ones ran and in what order.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void listenersOfAKeyHearInOrderUntilTheKeyIsUnregistered() {
        center.register("k", data -> heard.add("a" + data));
        center.addListener("k", data -> heard.add("b" + data));
        center.register("other", data -> heard.add("o" + data));
        center.post("k", 1);
        center.unregister("k");
        // After unregister the key has no listeners, so 2 is heard by none while the other key
        // still hears 3.
        center.send("k", 2);
        center.post("other", 3);
        assertEquals("[a1, b1, o3]", heard.toString());
    }

    @Test
    public void aListenerThatUnregistersOrClearsLetsThePostFinish() {
        center.register("k", data -> {
            heard.add("a");
            center.unregister("k");
        });
        center.register("k", data -> heard.add("b"));
        center.register("j", data -> {
            heard.add("c");
            center.clear();
        });
        center.register("j", data -> heard.add("d"));
        // A listener that unregisters or clears still lets the next listener of the same post run,
        // and only the second post of each key hears nothing.
        center.post("k", null);
        center.post("k", null);
        center.post("j", null);
        center.post("j", null);
        assertEquals("[a, b, c, d]", heard.toString());
    }

    @Test
    public void aValuePutUnderOneFormIsReadUnderTheOther() {
        DataCache.getInstance().put("test_a", "x");
        DataCache.getInstance().putObject("test_b", 2);
        assertEquals("x", DataCache.getInstance().getObject("test_a", String.class));
        // putObject stored an Integer, so get returns 2 rather than the default 0.
        assertEquals(2, DataCache.getInstance().get("test_b", 0));
    }

    @Test
    public void backOnTheLiveReachesTheDialogHubUnderItsOwnName() {
        VoiceLiveAnchorActivity anchor = openLive("Evening");
        // the screen posts EVENT_BACK_PRESSED; VoiceLiveDialogComponent listens to SHOW_SMALL_DIALOG
        anchor.onBackPressed();
        assertNotNull(dialog(anchor, "SmallDiaLogFragment"));
    }
}
