/*
 * Plain holder pairing an int type with a String typeVal.
 */
package com.britevan.commonview.bean;

public class OpenLiveBean {
    public int type;
    public String typeVal;
}
