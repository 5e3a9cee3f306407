/*
 * Leave-call reply data; LiveRoomHelper receives it but reads none of it.
 */
package com.britevan.libuser.model;

public class ApiLeaveRoom {
    public long uid;
    public int watchNumber;
}
