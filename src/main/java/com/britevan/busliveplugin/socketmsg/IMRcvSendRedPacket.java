/*
 * Abstract receiver with no state of its own: a concrete subclass must implement onSendRedPacket,
 * which is handed one OneRedPacketVO per message.
 */
package com.britevan.busliveplugin.socketmsg;

import com.britevan.buscommon.model.OneRedPacketVO;
import com.britevan.buscommon.socketmsg.IMRcvBase;

/**
 * Room messages: red packets.
 * Each callback is one message, named as the callback (layout: IMRcvBase).
 */
public abstract class IMRcvSendRedPacket extends IMRcvBase {
    public abstract void onSendRedPacket(OneRedPacketVO redPacket);
}
