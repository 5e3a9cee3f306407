package com.wengying666.imsocket;

import com.wengying666.imsocket.model.ImMessage;

/**
 * Stand-in for the signalling SDK's session callbacks (the SDK is not served); called on the main
 * thread.
 */
public interface SocketEventHandler {
    void onTokenInvalid(String msg);

    void onReceiveImMsg(ImMessage msg);

    void onReceiveManyImMsg();

    void onDataErr(String msg);

    void onSessionIdle(boolean needDisConnect, boolean canReConnect, long elapsedTime);

    void onConnect(boolean finishRegister);

    void onDisConnect(String msg);

    void onIOConnect(String msg);

    void onKeyExpire(String keyExpireVal);

    void onImMsgStatusChange(int status, long messageCID, long targetId, boolean groupMsg, String info);
}
