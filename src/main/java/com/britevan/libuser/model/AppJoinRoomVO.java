/*
 * Room data from a join reply, made parcelable through JsonParcelable. The room dialogs receive it
 * as the "ApiJoinRoom" argument, and it is the EVENT_JOIN_ROOM payload, where roomId becomes the
 * socket receiver key. The dialogs read title, liveType, roomType, roomTypeVal, anchorGoodNum,
 * anchorAvatar, anchorName and anchorId from it. assistanList, presenterAssistant and voicePkVO
 * nest the other model types.
 */
package com.britevan.libuser.model;

import com.britevan.buscommon.model.ApiUserBasicInfo;
import com.britevan.buscommon.model.OneRedPacketVO;
import com.britevan.libbas.model.JsonParcelable;
import java.util.List;

public class AppJoinRoomVO extends JsonParcelable {
    public long anchorId;
    public int liveType;
    public long roomId;
    public int roomType;
    public String roomTypeVal;
    public String showid;
    public int nobleGrade;
    public long startTime;
    public int watchNumber;
    public int liveLockStatus;
    public String title;
    public int role;
    public OneRedPacketVO oneRedPacketVO;
    public List<ApiUserBasicInfo> userList;
    public int isFollow;
    public int isFans;
    public String anchorGoodNum;
    public String notice;
    public double roomTotalVotes;
    public int freeWatchTime;
    public String liveThumb;
    public List<ApiUsersVoiceAssistan> assistanList;
    public VoicePkVO voicePkVO;
    public ApiUsersVoiceAssistan presenterAssistant;
    public String anchorName;
    public String anchorAvatar;
    public String votes;
    public String voiceThumb;
}
