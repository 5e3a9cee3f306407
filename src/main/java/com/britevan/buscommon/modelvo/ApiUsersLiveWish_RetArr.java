/*
 * A concrete HttpRet over List<ApiUsersLiveWish>, keeping that element type at runtime.
 */
package com.britevan.buscommon.modelvo;

import java.util.List;

import frame.net.api.http.HttpRet;

public class ApiUsersLiveWish_RetArr extends HttpRet<List<ApiUsersLiveWish>> {
}
