/*
 * Plain data holder for one assistant entry. It appears in AppJoinRoomVO's assistanList and
 * presenterAssistant, and in each PkUserVoiceAssistan, and has no logic of its own.
 */
package com.britevan.libuser.model;

public class ApiUsersVoiceAssistan {
    public long uid;
    public int status;
    public int retireState;
    public int no;
    public int onOffState;
    public AppStrickerVO appStrickerVO;
    public double coin;
    public String assistanName;
    public String userName;
    public String avatar;
    public String avatarFrame;
    public int sex;
    public int volumeVal;
    public long anchorId;
    public long roomId;
    public int noTalking;
    public long presenterUserId;
}
