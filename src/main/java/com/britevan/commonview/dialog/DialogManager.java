/*
 * One instance, built eagerly, whose show method copies the static free-watch value onto the given
 * room. It then routes to one of two screens by comparing the room's anchorId with the session
 * uid.
 */
package com.britevan.commonview.dialog;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britevan.libuser.model.AppJoinRoomVO;
import com.britevan.voicelive.component.VoiceLiveInfoComponent;

import frame.net.api.http.UserSession;

/**
 * Takes the user to a room once the room screen has closed. Called with the application context,
 * where no dialog can be shown, so it opens the room screen straight away, in a new task, as the
 * small window would: the anchor's own room on the anchor's screen, any other on the viewer's, and
 * marked "isSmall", so the room is not tried out again. The room carries the free-watch time left
 * now, which the screen shown again keeps, as its countdown does not run.
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    public void show(Context context, AppJoinRoomVO joinRoom) {
        // Writes into the caller's own object, so the caller sees the change. A null joinRoom
        // throws NullPointerException here.
        joinRoom.freeWatchTime = VoiceLiveInfoComponent.freeWatchTime;
        // For example, anchorId 7 with session uid 7 opens /KlcVoiceLive/VoiceLive, while anchorId
        // 7 with uid 9 opens /KlcVoiceLive/JOINVoiceRoom.
        ARouter.getInstance().build(joinRoom.anchorId == UserSession.getUid() ? "/KlcVoiceLive/VoiceLive" : "/KlcVoiceLive/JOINVoiceRoom")
                .withParcelable("ApiJoinRoom", joinRoom)
                .withString("isSmall", "1")
                .navigation(context);
    }
}
