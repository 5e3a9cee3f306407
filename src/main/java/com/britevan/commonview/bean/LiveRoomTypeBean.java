/*
 * JsonParcelable holder of an id, mContent, name, type and LiveType, with no logic.
 */
package com.britevan.commonview.bean;

import com.britevan.libbas.model.JsonParcelable;

public class LiveRoomTypeBean extends JsonParcelable {
    public int id;
    public String mContent;
    public String name;
    public int type;
    public int LiveType;
}
