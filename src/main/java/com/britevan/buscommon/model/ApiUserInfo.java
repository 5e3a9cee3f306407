/*
 * Serializable, so uid, token, username and liveThumb can be stored and restored as one object.
 */
package com.britevan.buscommon.model;

import java.io.Serializable;

/** The signed-in user, as the sign-in returns it and the app caches it under "UserInfo". */
public class ApiUserInfo implements Serializable {
    public long uid;
    public String token;
    public String username;
    public String liveThumb;
}
