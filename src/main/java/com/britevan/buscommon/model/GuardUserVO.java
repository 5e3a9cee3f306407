/*
 * One entry of the getMyGuardList reply, and of the onBuyGuardListRoom list.
 */
package com.britevan.buscommon.model;

public class GuardUserVO {
    public long userId;
    public String avatar;
}
