/*
 * A single eagerly created instance starts the LoginManager sign-in. When the reply's code is
 * anything other than 1, it shows the message as a toast; a code of 1 shows nothing, and the
 * returned user is not used here.
 */
package com.britevan.base.base;

import android.content.Context;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.util.account.login.LoginManager;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;

/** Where the app sends a user who is not signed in: the sign-in of the user the settings name. */
public class LoginRouter {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LoginRouter instance = new LoginRouter();

    public static LoginRouter getInstance() {
        return instance;
    }

    public void toLogin(final Context context) {
        LoginManager.getInstance().login(new HttpCallback<ApiUserInfo>() {
            @Override
            public void onHttpRet(int code, String msg, ApiUserInfo user) {
                if (code != 1) {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
