/*
 * Checks that the config handed to the voice engine is read fresh on each call. It reads cached
 * beauty values and CDN key from `DataCache`, the uid from `UserSession`, and screen height and
 * camera manager from the application. Defaults are checked first, then values set after the
 * config was fetched must show through.
 */
package com.britevan.ralnoria.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.britevan.base.activty.BaseApplication;
import com.britevan.ralnoria.config.IRalnoRiaConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import frame.net.api.http.UserSession;
import framework.lib.base.manager.DataCache;

/** APP-5: the settings the application hands the voice engine, as the engine reads them. */
@RunWith(RobolectricTestRunner.class)
public class RalnoRiaConfigTest {

    @After
    public void forget() {
        // Nulling the keys brings back the defaults for later tests.
        DataCache.getInstance().put("redness", null);
        DataCache.getInstance().put("cdnKey", null);
    }

    @Test
    public void engineReadsCacheSessionAndScreenOnEveryCall() {
        IRalnoRiaConfig config = RalnoRiaManager.getInstance().config;
        // With nothing cached: beauty switch 0, redness 50, beauty 50, and an empty CDN key.
        assertEquals(0, config.getBeautySwitch());
        assertEquals(50, config.getRedness());
        assertEquals(50, config.getBeauty());
        assertEquals("", config.getCdnKey());
        DataCache.getInstance().putObject("redness", 30);
        DataCache.getInstance().putObject("cdnKey", "cdn-1");
        UserSession.setSession(1002, "t");
        // Values put after `config` was taken are seen, so it does not copy them once.
        assertEquals(30, config.getRedness());
        assertEquals("cdn-1", config.getCdnKey());
        assertEquals(1002, config.getUid());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, config.getScreenHeight());
        assertSame(app.getCameraVideoManager(), config.getCameraVideoManager());
    }
}
