/*
 * A user with userid, username, avatar, sex as an int and votes as a double.
 */
package com.britevan.buscommon.model;

public class AppUserDto {
    public long userid;
    public String username;
    public String avatar;
    public int sex;
    public String anchorGradeImg;
    public double votes;
}
