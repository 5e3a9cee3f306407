/*
 * A singleton whose share call passes its four arguments unchanged to MobShareUtil's singleton and
 * adds no behaviour of its own.
 */
package com.britevan.mob;

import android.content.Context;

/**
 * The in-room share; the same share as MobShareUtil.
 */
public class ShareHelper {
    private static final ShareHelper instance = new ShareHelper();

    public static ShareHelper getInstance() {
        return instance;
    }

    public void share(Context context, int type, long id, String platform) {
        MobShareUtil.getInstance().share(context, type, id, platform);
    }
}
