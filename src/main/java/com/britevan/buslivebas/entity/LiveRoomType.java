/*
 * One getLiveRoomType entry: an int id plus name and val strings.
 */
package com.britevan.buslivebas.entity;

public class LiveRoomType {
    public int id;
    public String name;
    public String val;
}
