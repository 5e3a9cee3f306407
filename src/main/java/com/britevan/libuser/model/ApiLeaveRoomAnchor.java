/*
 * Declares no fields, so an instance carries no data at all.
 */
package com.britevan.libuser.model;

public class ApiLeaveRoomAnchor {
}
