/*
 * The single object argument of onUserUpLiveTypeExitRoom.
 */
package com.britevan.buscommon.modeldo;

public class ApiExitRoom {
    public int roomType;
    public String roomTypeVal;
    public String roomName;
}
