/*
 * Argument holder whose seven fields openVoiceLive reads one by one; lat and lng are float.
 */
package com.britevan.busvoicelive.model_fun;

public class HttpVoice_openVoiceLive {
    public String title;
    public int channelId;
    public int roomType;
    public String roomTypeVal;
    public int upStatus;
    public float lat;
    public float lng;
}
