package com.britevan.commonview.dialog;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.libuser.model.AppJoinRoomVO;

import frame.net.api.http.UserSession;

/**
 * Takes the user to a room once the room screen has closed. Called with the application context,
 * where no dialog can be shown, so it opens the room screen straight away, in a new task, as the
 * small window would: the anchor's own room on the anchor's screen, any other on the viewer's, and
 * marked "isSmall", so the room is not tried out again.
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    public void show(Context context, AppJoinRoomVO joinRoom) {
        ARouter.getInstance().build(joinRoom.anchorId == UserSession.getUid() ? "/KlcVoiceLive/VoiceLive" : "/KlcVoiceLive/JOINVoiceRoom")
                .withParcelable("ApiJoinRoom", joinRoom)
                .withString("isSmall", "1")
                .navigation(context);
    }
}
