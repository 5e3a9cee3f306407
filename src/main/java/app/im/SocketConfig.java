/*
 * Reads Settings and UserSession again on every call and caches nothing, so the client always gets
 * current values.
 */
package app.im;

import com.wengying666.imsocket.IGetSocketConfig;

import app.storage.Settings;
import frame.net.api.http.UserSession;

/**
 * The signalling server from the settings, and the signed-in user.
 */
public class SocketConfig implements IGetSocketConfig {

    @Override
    public String getHost() {
        return Settings.get(Settings.IM_HOST);
    }

    @Override
    public int getPort() {
        // A non-numeric im_port makes parseInt throw NumberFormatException here.
        return Integer.parseInt(Settings.get(Settings.IM_PORT));
    }

    @Override
    public long getUid() {
        return UserSession.getUid();
    }

    @Override
    public String getToken() {
        return UserSession.getToken();
    }
}
