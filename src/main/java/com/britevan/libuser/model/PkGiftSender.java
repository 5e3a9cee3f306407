/*
 * Avatar of one entry in a VoicePkVO side's thisSenders or otherSenders list.
 */
package com.britevan.libuser.model;

public class PkGiftSender {
    public String avatar;
}
