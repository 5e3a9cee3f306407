/*
 * Has no screen of its own: onCreate only starts the sign-in, and the routing and the toast both
 * happen in the callback, which HttpAdapter delivers on the main thread once the reply is in.
 */
package com.tatayuliao.yy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.util.account.login.LoginManager;

import frame.net.api.http.HttpCallback;

/** Signs in the user the settings name, then opens the anchor's voice room. */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().login(new HttpCallback<ApiUserInfo>() {
            @Override
            public void onHttpRet(int code, String msg, ApiUserInfo user) {
                // Code 1 is the envelope's success code; any other code, including -1 for a
                // network or parse failure, shows msg instead.
                if (code == 1) {
                    ARouter.getInstance().build("/KlcVoiceLive/VoiceLive").navigation(LauncherActivity.this);
                } else {
                    Toast.makeText(LauncherActivity.this, msg, Toast.LENGTH_LONG).show();
                }
                // Runs in both branches, so the launcher never stays behind the room screen or the
                // toast.
                finish();
            }
        });
    }
}
