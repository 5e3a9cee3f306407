/*
 * A singleton that logs in the user named by Settings.USER through HttpApiAppUser and keeps the
 * result. On success it stores the user's uid and token in UserSession and caches the user in
 * DataCache under "UserInfo". isLogin then reads only UserSession.
 */
package com.britevan.util.account.login;

import android.content.Context;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;

import app.storage.Settings;
import frame.net.api.http.HttpCallback;
import frame.net.api.http.UserSession;
import framework.lib.base.manager.DataCache;

/**
 * Signs in the user the settings name (there is no login screen) and fills the session.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public boolean isLogin(Context context) {
        return UserSession.isLoggedIn();
    }

    /** done gets the server's answer after the session is filled. */
    public void login(final HttpCallback<ApiUserInfo> done) {
        HttpApiAppUser.login(Settings.get(Settings.USER), new HttpCallback<ApiUserInfo>() {
            @Override
            public void onHttpRet(int code, String msg, ApiUserInfo user) {
                // Only code 1 with a non-null user counts as success; any other answer leaves the
                // session as it was.
                if (code == 1 && user != null) {
                    UserSession.setSession(user.uid, user.token);
                    DataCache.getInstance().put("UserInfo", user);
                }
                // Runs for failures too, with the server's code and message; done must not be
                // null.
                done.onHttpRet(code, msg, user);
            }
        });
    }
}
