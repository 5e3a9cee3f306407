/*
 * Abstract receiver with two callbacks a subclass must implement. presenterChange gets a from user
 * id, a to user id and an ApiUsersVoiceAssistan; refreshPresenterAssistant gets only the
 * ApiUsersVoiceAssistan.
 */
package com.britevan.busvoicelive.socketmsg;

import com.britevan.buscommon.socketmsg.IMRcvBase;
import com.britevan.libuser.model.ApiUsersVoiceAssistan;

/**
 * Room messages: the presenter (host) seat.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvVoicePresenter extends IMRcvBase {
    public abstract void presenterChange(long fromUid, long toUid, ApiUsersVoiceAssistan assistan);

    public abstract void refreshPresenterAssistant(ApiUsersVoiceAssistan assistan);
}
