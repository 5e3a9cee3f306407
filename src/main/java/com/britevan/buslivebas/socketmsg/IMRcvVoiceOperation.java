/*
 * Declares the seat-operation callbacks. IMRcvBase matches actions against these exact names,
 * including those that start with a capital letter.
 */
package com.britevan.buslivebas.socketmsg;

import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;

import java.util.List;

/**
 * Room messages: the seats (up, down, kick, lock, mic), stickers, votes and gifts on them.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvVoiceOperation extends IMRcvBase {
    public abstract void onUpVoiceAssistan(List<ApiUsersVoiceAssistan> list, long uid);

    public abstract void downVoiceAssistan(List<ApiUsersVoiceAssistan> list, long uid);

    /**
     * uid comes first here and the list second, the reverse of onUpVoiceAssistan, so the args
     * array must follow each signature's own order.
     */
    public abstract void kickOutAssistan(long uid, List<ApiUsersVoiceAssistan> list);

    public abstract void LockThisAssistan(int type, List<ApiUsersVoiceAssistan> list);

    public abstract void offVolumn(List<ApiUsersVoiceAssistan> list, long uid);

    public abstract void sendAnchorSticker(ApiUsersVoiceAssistan assistan);

    public abstract void sendAnchorVotes(long anchorId, double votes);

    public abstract void sendGift(List<ApiUsersVoiceAssistan> list);

    public abstract void sendStricker(int no, List<ApiUsersVoiceAssistan> list);

    public abstract void hostOffVolumn(int state);
}
