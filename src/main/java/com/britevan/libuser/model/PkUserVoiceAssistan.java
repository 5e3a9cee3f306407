/*
 * Pairs an assistant entry with its giftVotes and pkNo inside a VoicePkVO side's list.
 */
package com.britevan.libuser.model;

public class PkUserVoiceAssistan {
    public ApiUsersVoiceAssistan usersVoiceAssistan;
    public double giftVotes;
    public int pkNo;
}
