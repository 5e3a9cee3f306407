/*
 * One entry of the getGiftList reply, with needcoin held as a double.
 */
package com.britevan.buscommon.model;

public class AppGiftVO {
    public long id;
    public String giftname;
    public String gifticon;
    public double needcoin;
}
