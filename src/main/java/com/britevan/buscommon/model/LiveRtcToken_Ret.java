/*
 * Reply class for getRtcToken: an HttpRet holding one LiveRtcToken.
 */
package com.britevan.buscommon.model;

import frame.net.api.http.HttpRet;

public class LiveRtcToken_Ret extends HttpRet<LiveRtcToken> {
}
