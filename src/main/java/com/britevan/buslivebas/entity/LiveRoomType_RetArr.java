/*
 * Reply class for getLiveRoomType: an HttpRet over a list of LiveRoomType.
 */
package com.britevan.buslivebas.entity;

import java.util.List;

import frame.net.api.http.HttpRet;

public class LiveRoomType_RetArr extends HttpRet<List<LiveRoomType>> {
}
