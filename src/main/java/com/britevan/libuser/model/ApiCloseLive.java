/*
 * Public fields only; LiveRoomHelper posts an instance with every field left at 0 or null.
 */
package com.britevan.libuser.model;

public class ApiCloseLive {
    public long anchorId;
    public String avatar;
    public String anchorName;
    public int nums;
    public int addFansGroup;
    public int addFollow;
    public int rewardNumber;
    public double votes;
    public long roomId;
    public long duration;
}
