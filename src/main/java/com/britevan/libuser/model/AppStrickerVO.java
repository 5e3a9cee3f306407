/*
 * Holds a single gifUrl, referenced by an assistant entry and by both sides of a VoicePkVO.
 */
package com.britevan.libuser.model;

public class AppStrickerVO {
    public String gifUrl;
}
