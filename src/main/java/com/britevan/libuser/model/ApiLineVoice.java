/*
 * Public fields of one entry in the list that ApiLineVoice_RetArr carries.
 */
package com.britevan.libuser.model;

public class ApiLineVoice {
    public long uid;
    public int no;
    public long roomId;
    public int mikePrivilege;
    public int sex;
    public String userName;
    public String userGrade;
    public String avatar;
}
