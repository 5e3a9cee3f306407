/*
 * Plain data holder with two public fields and no behaviour.
 */
package com.britevan.libuser.model;

public class ApiKickLive {
    public long touid;
    public int watchNumber;
}
