/*
 * Declares the PK callbacks; each message's args must match one of these signatures in count and
 * order.
 */
package com.britevan.buslivebas.socketmsg;

import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;
import com.britevan.libuser.model.PkGiftSender;
import com.britevan.libuser.model.VoicePkVO;

import java.util.List;

/**
 * Room messages: PK matching, start, updates, gifts and end.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvVoicePK extends IMRcvBase {
    public abstract void quitPK(List<ApiUsersVoiceAssistan> list, long uid, int type);

    public abstract void matchPkTimeOut(int code);

    public abstract void startPK(VoicePkVO pk);

    public abstract void tellAuthorMatched(VoicePkVO pk);

    /**
     * Two array args, self first and other second, each converted to List<PkGiftSender>.
     */
    public abstract void sendGiftPk(List<PkGiftSender> self, List<PkGiftSender> other);

    public abstract void OpenPKSuccess(VoicePkVO pk);

    /**
     * Three args in order: the VoicePkVO object, then uid, then the int action. That last action
     * is a plain argument, separate from the message's own action key.
     */
    public abstract void updatePK(VoicePkVO pk, long uid, int action);

    public abstract void kickedBeforeOpen(int code);

    public abstract void beforefinishPK(VoicePkVO pk);
}
