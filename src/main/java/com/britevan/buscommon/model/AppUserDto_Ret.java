/*
 * HttpRet subclass for a reply that carries one AppUserDto.
 */
package com.britevan.buscommon.model;

import frame.net.api.http.HttpRet;

public class AppUserDto_Ret extends HttpRet<AppUserDto> {
}
