/*
 * Answers IRalnoRiaConfig queries from app-wide state. Screen size comes from the application
 * context's display metrics, key strings and beauty settings come from DataCache with fallback
 * defaults, the uid comes from UserSession, and the camera manager comes from the application
 * object.
 */
package app.ralnoria;

import android.util.DisplayMetrics;

import com.britevan.base.activty.BaseApplication;
import com.britevan.ralnoria.config.IRalnoRiaConfig;
import com.britevan.util.utils.ApplicationUtil;

import frame.net.api.http.UserSession;
import framework.lib.base.manager.DataCache;

import io.agora.capture.video.camera.CameraVideoManager;

public class RalnoRiaConfig implements IRalnoRiaConfig {

    @Override
    public int getScreenHeight() {
        DisplayMetrics displayMetrics = ApplicationUtil.getContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    @Override
    public String getCdnKey() {
        // The cached Object is cast to String, and it falls back to an empty string when the key
        // is absent.
        return (String) DataCache.getInstance().get("cdnKey", "");
    }

    @Override
    public String getBeautyKey() {
        return (String) DataCache.getInstance().get("beauty_key", "");
    }

    @Override
    public CameraVideoManager getCameraVideoManager() {
        // Requires the application context to be a BaseApplication; any other type throws
        // ClassCastException.
        return ((BaseApplication) ApplicationUtil.getContext()).getCameraVideoManager();
    }

    @Override
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = ApplicationUtil.getContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    @Override
    public int getBeautySwitch() {
        // The cast unboxes, so a stored value must be an Integer; it defaults to 0 when absent.
        return (int) DataCache.getInstance().get("beauty_switch", 0);
    }

    @Override
    public int getRedness() {
        // Redness and beauty both default to 50 when nothing is cached.
        return (int) DataCache.getInstance().get("redness", 50);
    }

    @Override
    public long getUid() {
        return UserSession.getUid();
    }

    @Override
    public int getBeauty() {
        return (int) DataCache.getInstance().get("beauty", 50);
    }

    @Override
    public String getStyKey() {
        return (String) DataCache.getInstance().get("styKey", "");
    }
}
