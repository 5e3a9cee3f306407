/*
 * The getRtcToken reply, which holds a single rtcToken string.
 */
package com.britevan.buscommon.model;

public class LiveRtcToken {
    public String rtcToken;
}
