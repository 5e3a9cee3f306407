/*
 * A red packet: redPacketAmount as an int, redPacketId, totalValue as a double, and the sender's
 * name and avatar.
 */
package com.britevan.buscommon.model;

public class OneRedPacketVO {
    public int redPacketAmount;
    public long redPacketId;
    public double totalValue;
    public String sendUserName;
    public String sendUserAvatar;
}
