package com.britevan.buscommon.model;

import java.io.Serializable;

public class ApiUserInfo implements Serializable {
    public String username;
    public String liveThumb;
}
