/*
 * Reply class for getGiftList: an HttpRet holding the whole gift list.
 */
package com.britevan.buscommon.model;

import java.util.List;

import frame.net.api.http.HttpRet;

public class AppGiftVO_RetArr extends HttpRet<List<AppGiftVO>> {
}
