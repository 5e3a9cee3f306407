/*
 * A user reduced to uid and avatar.
 */
package com.britevan.buscommon.model;

public class ApiUserBasicInfo {
    public long uid;
    public String avatar;
}
