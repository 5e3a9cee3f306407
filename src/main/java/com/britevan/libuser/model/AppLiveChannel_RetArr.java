/*
 * Fixes HttpRet's data type to a list of AppLiveChannel in a named class.
 */
package com.britevan.libuser.model;

import java.util.List;

import frame.net.api.http.HttpRet;

public class AppLiveChannel_RetArr extends HttpRet<List<AppLiveChannel>> {
}
