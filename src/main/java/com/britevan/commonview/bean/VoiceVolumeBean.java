/*
 * Plain holder pairing a user id with an int audioLevel.
 */
package com.britevan.commonview.bean;

public class VoiceVolumeBean {
    public long uid;
    public int audioLevel;
}
