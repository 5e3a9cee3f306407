/*
 * Reply envelope whose data is an ApiLeaveRoom.
 */
package com.britevan.libuser.model;

import frame.net.api.http.HttpRet;

public class ApiLeaveRoom_Ret extends HttpRet<ApiLeaveRoom> {
}
