/*
 * Fixes HttpRet's data type to one AppJoinRoomVO in a named class.
 */
package com.britevan.libuser.model;

import frame.net.api.http.HttpRet;

public class AppJoinRoomVO_Ret extends HttpRet<AppJoinRoomVO> {
}
