/*
 * One getAppLiveEffectAll entry: id, effectImg, effectName and effectUrl.
 */
package com.britevan.buslivebas.model;

public class AppLiveEffectVO {
    public long id;
    public String effectImg;
    public String effectName;
    public String effectUrl;
}
