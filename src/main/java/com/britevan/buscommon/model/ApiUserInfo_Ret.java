/*
 * A concrete HttpRet<ApiUserInfo> subclass, so its type argument survives erasure.
 */
package com.britevan.buscommon.model;

import frame.net.api.http.HttpRet;

public class ApiUserInfo_Ret extends HttpRet<ApiUserInfo> {
}
