/*
 * Single int field nobleBarrage, carried as the data of VipPrivilegeDto_Ret replies.
 */
package com.britevan.libuser.model;

public class VipPrivilegeDto {
    public int nobleBarrage;
}
