/*
 * Reply envelope whose data is an ApiCloseLive.
 */
package com.britevan.libuser.model;

import frame.net.api.http.HttpRet;

public class ApiCloseLive_Ret extends HttpRet<ApiCloseLive> {
}
