/*
 * Holder pairing a long id with an appeal type name.
 */
package com.britevan.bususer.model;

public class UserAppealTypeVO {
    public long id;
    public String appealTypeName;
}
