/*
 * One wish item: gift name and icon, with sendNum and num as ints.
 */
package com.britevan.buscommon.modelvo;

public class ApiUsersLiveWish {
    public String giftname;
    public int sendNum;
    public int num;
    public String gifticon;
}
