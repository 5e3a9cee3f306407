/*
 * Shares the live room through Android's chooser. It builds a plain-text ACTION_SEND intent
 * carrying the room id and titles the chooser with the picked platform's display name. The single
 * instance holds no state, so getInstance can be used from anywhere.
 */
package com.britevan.mob;

import android.content.Context;
import android.content.Intent;

import com.britevan.livecommon.R;
import com.britevan.util.utils.ApplicationUtil;

import app.storage.AppConfig;

/**
 * Shares the live room through Android's share sheet, titled with the platform picked
 * ("wx", "wchat", "qq", "qzone").
 */
public class MobShareUtil {
    private static final MobShareUtil instance = new MobShareUtil();

    public static MobShareUtil getInstance() {
        return instance;
    }

    /** type 3 is the live room; id 0 means the current one. */
    public void share(Context context, int type, long id, String platform) {
        // A null context falls back to the application context. Starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is added below.
        if (context == null) {
            context = ApplicationUtil.getContext();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // For example, id 0 with AppConfig.roomId 5 shares 5, while any non-zero id is shared as
        // given.
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_live_text, id != 0 ? id : AppConfig.roomId));
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share_to, platformName(context, platform)));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private String platformName(Context context, String platform) {
        // Any value other than "wx", "wchat" or "qq" falls through to the qzone name.
        switch (platform) {
            case "wx":
                return context.getString(R.string.share_wx);
            case "wchat":
                return context.getString(R.string.share_wchat);
            case "qq":
                return context.getString(R.string.share_qq);
            default:
                return context.getString(R.string.share_qzone);
        }
    }
}
