/*
 * Serializable holder of thirteen public fields. lat and lng are double here, so copying them into
 * HttpVoice_openVoiceLive's float fields needs a narrowing cast.
 */
package com.britevan.commonview.bean;

import java.io.Serializable;

public class VoiceOpenLiveBean implements Serializable {
    public String roomTypeName;
    public int type;
    public String typeVal;
    public String ChannelName;
    public int channelId;
    public String title;
    public String voiceBgUrl;
    public long voiceBgId;
    public String thumb;
    public String nickname;
    public int lockStatus;
    public double lat;
    public double lng;
}
