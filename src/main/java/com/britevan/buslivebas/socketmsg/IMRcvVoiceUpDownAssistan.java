/*
 * Declares the seat-request callbacks. Each takes one arg, converted to a long, an int or
 * ApiUsersVoiceAssistan as its signature gives.
 */
package com.britevan.buslivebas.socketmsg;

import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;

/**
 * Room messages: asking for a seat and the answers.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvVoiceUpDownAssistan extends IMRcvBase {
    public abstract void refuseUpAstApply(long anchorUid);

    public abstract void agreeUpAstApply(long mcUid);

    public abstract void cancelApplyUp(long mcUid);

    /**
     * Matched only by exactly this spelling of the action name.
     */
    public abstract void onVoiceLineRequset(ApiUsersVoiceAssistan assistan);

    public abstract void applyUpTimeOut(long mcUid);

    public abstract void onVoiceLineNumber(int number);
}
