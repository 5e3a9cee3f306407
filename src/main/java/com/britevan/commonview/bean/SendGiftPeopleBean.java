/*
 * JsonParcelable holder of ids for a short video, a room, an anchor and taggerUserId, plus showId,
 * name and headImage.
 */
package com.britevan.commonview.bean;

import com.britevan.libbas.model.JsonParcelable;

public class SendGiftPeopleBean extends JsonParcelable {
    public int type;
    public long shortVideoId;
    public long roomId;
    public String showId;
    public long anchorId;
    public long taggerUserId;
    public String name;
    public String headImage;
}
