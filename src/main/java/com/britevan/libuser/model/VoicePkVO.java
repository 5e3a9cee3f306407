/*
 * PK data carried inside AppJoinRoomVO and made parcelable through JsonParcelable. Most fields
 * come in pairs: a this-prefixed or unprefixed field and an other-prefixed twin, such as
 * thisRoomID and otherRoomID, totalVotes and otherTotalVotes, hostVolumn and otherHostVolumn. Each
 * side has its own assistant and sender lists. pkType, pkProcess, processEndTime, rdTitle and
 * pkResultRoom are single fields with no twin.
 */
package com.britevan.libuser.model;

import com.britevan.libbas.model.JsonParcelable;
import java.util.List;

public class VoicePkVO extends JsonParcelable {
    public int pkType;
    public int pkProcess;
    public List<PkUserVoiceAssistan> thisAssistans;
    public List<PkUserVoiceAssistan> otherAssistans;
    public long thisRoomID;
    public long otherRoomID;
    public double totalVotes;
    public double otherTotalVotes;
    public long processEndTime;
    public ApiPkResultRoom pkResultRoom;
    public AppStrickerVO appStrickerVO;
    public AppStrickerVO otherAppStrickerVO;
    public long thisPresenterUserId;
    public long otherPresenterUserId;
    public String rdTitle;
    public String thisAvatar;
    public String thisAvatarFrame;
    public String otherAvatar;
    public String otherAvatarFrame;
    public List<PkGiftSender> thisSenders;
    public List<PkGiftSender> otherSenders;
    public int thisSex;
    public int otherSex;
    public int thisAge;
    public int otherAge;
    public int hostVolumn;
    public int otherHostVolumn;
    public double anchorVotes;
    public double otherAnchorVotes;
    public String thisShowId;
    public String otherShowId;
    public long thisAnchorId;
    public long otherAnchorId;
    public String thisUsername;
    public String otherUsername;
}
