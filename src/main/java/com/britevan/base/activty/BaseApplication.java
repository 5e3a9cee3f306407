/*
 * Prepares the process before any activity runs. It stores the context in ApplicationUtil, hooks
 * AppActivityManager into the activity lifecycle, starts the router and fills its route tables,
 * then creates the camera manager and RalnoRiaManager. The context is set first so it is already
 * in place for every later step, and the tables are registered only after ARouter.init.
 */
package com.britevan.base.activty;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.ralnoria.manager.RalnoRiaManager;
import com.britevan.util.utils.ApplicationUtil;

import app.ralnoria.RalnoRiaConfig;
import io.agora.capture.video.camera.CameraVideoManager;

import java.lang.reflect.Method;

public class BaseApplication extends Application {
    // ARouter finds its tables by scanning the dex, which does not exist on the JVM: they are named here.
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$App",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$KlcVoiceLive",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$KlcVoiceLive",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$KlcShortVideo",
    };

    private CameraVideoManager cameraVideoManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtil.setContext(this);
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        ARouter.init(this);
        registerRoutes();
        cameraVideoManager = new CameraVideoManager();
        RalnoRiaManager.getInstance().init(this, new RalnoRiaConfig());
    }

    public CameraVideoManager getCameraVideoManager() {
        return cameraVideoManager;
    }

    private void registerRoutes() {
        try {
            // Reflection reaches LogisticsCenter.register by name; each listed table class name is
            // passed to it in turn.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
            // Runs once, after the loop, so afterInit sees every table already registered.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            // Any reflective failure aborts onCreate with the cause attached, rather than leaving
            // the router partly filled.
            throw new IllegalStateException("route tables", e);
        }
    }
}
